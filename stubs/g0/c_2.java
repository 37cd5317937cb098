/* Stand-in, not the real library: Compose's ComposableLambdaKt (second short name). Part of the small Compose stand-in described in README.md. */
package g0;

public final class c_2 extends ComposableLambdaKt {}
