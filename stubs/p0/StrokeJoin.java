/* Stand-in, not the real library: Compose's StrokeJoin; e() compares two joins. Part of the small Compose stand-in described in README.md. */
package p0;

public final class StrokeJoin {
  public static final Companion Companion = new Companion();

  public static final class Companion {
    public int getMiter() {
      return 0;
    }

    public int getRound() {
      return 1;
    }

    public int getBevel() {
      return 2;
    }
  }

  public static boolean e(int first, int second) {
    return first == second;
  }
}
