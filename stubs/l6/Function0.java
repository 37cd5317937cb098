/* Stand-in, not the real library: Kotlin's Function0 under the decompiler's name; r() is invoke(). Part of the small Compose stand-in described in README.md. */
package l6;

public interface Function0 {
  Object r();
}
