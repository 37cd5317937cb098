/* Stand-in, not the real library: kotlin.jvm.internal.Intrinsics (second short name). Part of the small Compose stand-in described in README.md. */
package m6;

public class n_2 extends Intrinsics {}
