/* Stand-in, not the real library: Kotlin's Function3; I() is invoke(). Part of the small Compose stand-in described in README.md. */
package l6;

public interface Function3 {
  Object I(Object p1, Object p2, Object p3);
}
