/* Stand-in, not the real library: Compose's Dp (second short name). Part of the small Compose stand-in described in README.md. */
package r1;

public final class h_2 extends Dp {}
