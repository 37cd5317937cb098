/* Stand-in, not the real library: Compose's RecomposeScopeImplKt: a() is updateChangedFlags. Part of the small Compose stand-in described in README.md. */
package z;

public class RecomposeScopeImplKt {
  public static int a(int flags) {
    return flags;
  }
}
