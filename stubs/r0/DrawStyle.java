/* Stand-in, not the real library: Compose's DrawStyle. Part of the small Compose stand-in described in README.md. */
package r0;

public abstract class DrawStyle {
  DrawStyle() {}
}
