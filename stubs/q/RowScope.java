/* Stand-in, not the real library: Compose's RowScope. Part of the small Compose stand-in described in README.md. */
package q;

public interface RowScope {}
