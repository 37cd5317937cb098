/* Stand-in, not the real library: Compose's RecomposeScopeImplKt (second short name). Part of the small Compose stand-in described in README.md. */
package z;

public final class a2_2 extends RecomposeScopeImplKt {}
