/* Stand-in, not the real library: Compose's RowScope (second short name). Part of the small Compose stand-in described in README.md. */
package q;

public interface t_2 extends RowScope {}
