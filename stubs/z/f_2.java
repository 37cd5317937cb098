/* Stand-in, not the real library: Compose Applier (second short name). Part of the small Compose stand-in described in README.md. */
package z;

public interface f_2 extends Applier {}
