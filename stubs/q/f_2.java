/* Stand-in, not the real library: Compose's ColumnScopeInstance (second short name). Part of the small Compose stand-in described in README.md. */
package q;

public final class f_2 extends ColumnScopeInstance {}
