/* Stand-in, not the real library: Compose's State. Part of the small Compose stand-in described in README.md. */
package z;

public interface State {
  Object getValue();
}
