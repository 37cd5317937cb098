/* Stand-in, not the real library: kotlin.Pair; c() and d() are first and second. Part of the small Compose stand-in described in README.md. */
package z5;

public final class Pair {
  private final Object first;
  private final Object second;

  Pair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  public Object c() {
    return first;
  }

  public Object d() {
    return second;
  }
}
