/* Stand-in, not the real library: Compose's ComposerKt (second short name). Part of the small Compose stand-in described in README.md. */
package z;

public final class o_2 extends ComposerKt {}
