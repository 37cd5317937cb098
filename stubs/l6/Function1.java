/* Stand-in, not the real library: Kotlin's Function1; T() is invoke(). Part of the small Compose stand-in described in README.md. */
package l6;

public interface Function1 {
  Object T(Object p1);
}
