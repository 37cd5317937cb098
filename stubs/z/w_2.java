/* Stand-in, not the real library: Compose CompositionLocalMap (second short name). Part of the small Compose stand-in described in README.md. */
package z;

public interface w_2 extends CompositionLocalMap {}
