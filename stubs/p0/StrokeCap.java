/* Stand-in, not the real library: Compose's StrokeCap: a() Butt, b() Round, c() Square; e() compares. Part of the small Compose stand-in described in README.md. */
package p0;

public final class StrokeCap {
  public static final Companion a = new Companion();

  public static final class Companion {
    public int a() {
      return 0;
    }

    public int b() {
      return 1;
    }

    public int c() {
      return 2;
    }
  }

  public static boolean e(int first, int second) {
    return first == second;
  }
}
