/* Stand-in, not the real library: Compose's Arrangement (second short name). Part of the small Compose stand-in described in README.md. */
package q;

public final class a_2 extends Arrangement {}
