/* Stand-in, not the real library: kotlin.Unit (second short name). Part of the small Compose stand-in described in README.md. */
package z5;

public final class w_2 extends Unit {}
