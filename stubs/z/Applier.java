/* Stand-in, not the real library: Compose Applier. Part of the small Compose stand-in described in README.md. */
package z;

public interface Applier {}
