package ranking;

/** A puzzle's solution as stored with it: the height (or -1 for a park) of each square. */
public final class Ranking {
  private int[][] solution;

  boolean hasSolution() {
    return solution != null;
  }

  /** Taller squares rank higher, so they are revealed first. */
  public int rank(int x, int y) {
    return solution[x][y];
  }
}
