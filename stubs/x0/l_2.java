/* Stand-in, not the real library: Compose's LayoutKt (second short name). Part of the small Compose stand-in described in README.md. */
package x0;

public final class l_2 extends LayoutKt {}
