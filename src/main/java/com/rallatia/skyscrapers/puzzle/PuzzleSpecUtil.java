package com.rallatia.skyscrapers.puzzle;

public abstract class PuzzleSpecUtil {

  /**
   * The receiver is ignored, and a new PuzzleSpec is always built from the three given values.
   */
  public static final PuzzleSpec copy(PuzzleSpec $this$copy, int dimension, int numParks,
      boolean diagonal) {
    return new PuzzleSpec(dimension, numParks, diagonal);
  }

  // Each set bit of mask takes that value from the receiver instead of the argument.
  public static PuzzleSpec copyWithDefaults(PuzzleSpec $this$copy, int dimension, int numParks,
      boolean diagonal, int mask, Object obj) {
    // For example, mask 5 takes dimension and diagonal from the receiver and numParks from the
    // argument.
    return copy($this$copy,
        ((mask & 1) != 0) ? $this$copy.getDimension() : dimension,
        ((mask & 2) != 0) ? $this$copy.getNumParks() : numParks,
        ((mask & 4) != 0) ? $this$copy.isDiagonal() : diagonal);
  }
}
