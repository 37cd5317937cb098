/* Stand-in, not the real library: Compose's State; getValue_2() is its value. Part of the small Compose stand-in described in README.md. */
package z;

public interface e3_2 {
  Object getValue_2();
}
