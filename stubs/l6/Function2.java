/* Stand-in, not the real library: Kotlin's Function2; K() is invoke(). Part of the small Compose stand-in described in README.md. */
package l6;

public interface Function2 {
  Object K(Object p1, Object p2);
}
