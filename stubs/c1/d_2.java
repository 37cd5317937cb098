/* Stand-in, not the real library: Compose's stringResource (second short name). Part of the small Compose stand-in described in README.md. */
package c1;

public final class d_2 extends StringResources_androidKt {}
