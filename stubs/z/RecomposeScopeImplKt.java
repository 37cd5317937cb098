/* Stand-in, not the real library: Compose's RecomposeScopeImplKt. Part of the small Compose stand-in described in README.md. */
package z;

public class RecomposeScopeImplKt {
  public static int updateChangedFlags(int flags) {
    return flags;
  }
}
