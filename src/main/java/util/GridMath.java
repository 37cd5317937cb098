package util;

/** Grid arithmetic. */
public final class GridMath {
  private GridMath() {}

  /** Wraps x into 0..maxX and y into 0..maxY, so one step past an edge lands on the other. */
  public static int[] wrap(int x, int y, int maxX, int maxY) {
    return new int[] {Math.floorMod(x, maxX + 1), Math.floorMod(y, maxY + 1)};
  }
}
