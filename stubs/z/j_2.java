/* Stand-in, not the real library: Compose's ComposablesKt (second short name). Part of the small Compose stand-in described in README.md. */
package z;

public final class j_2 extends ComposablesKt {}
