/* Stand-in, not the real library: Compose's StrokeCap; e() compares two caps. Part of the small Compose stand-in described in README.md. */
package p0;

public final class StrokeCap {
  public static final Companion Companion = new Companion();

  public static final class Companion {
    public int getButt() {
      return 0;
    }

    public int getRound() {
      return 1;
    }

    public int getSquare() {
      return 2;
    }
  }

  public static boolean e(int first, int second) {
    return first == second;
  }
}
