/* Stand-in, not the real library: Compose's Column (second short name). Part of the small Compose stand-in described in README.md. */
package q;

public final class e_2 extends ColumnKt {}
