/* Stand-in, not the real library: kotlin.TuplesKt; a() is to(). Part of the small Compose stand-in described in README.md. */
package z5;

public final class TuplesKt {
  public static Pair a(Object first, Object second) {
    return new Pair(first, second);
  }
}
