/* Stand-in, not the real library: Compose's RowScopeInstance (second short name). Part of the small Compose stand-in described in README.md. */
package q;

public final class u_2 extends RowScopeInstance {}
