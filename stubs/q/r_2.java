/* Stand-in, not the real library: Compose's Row (second short name). Part of the small Compose stand-in described in README.md. */
package q;

public final class r_2 extends RowKt {}
