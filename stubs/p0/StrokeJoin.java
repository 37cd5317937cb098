/* Stand-in, not the real library: Compose's StrokeJoin: b() Miter, c() Round, a() Bevel; e() compares. Part of the small Compose stand-in described in README.md. */
package p0;

public final class StrokeJoin {
  public static final Companion a = new Companion();

  public static final class Companion {
    public int b() {
      return 0;
    }

    public int c() {
      return 1;
    }

    public int a() {
      return 2;
    }
  }

  public static boolean e(int first, int second) {
    return first == second;
  }
}
