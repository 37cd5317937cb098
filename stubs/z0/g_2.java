/* Stand-in, not the real library: Compose's ComposeUiNode (second short name). Part of the small Compose stand-in described in README.md. */
package z0;

public final class g_2 extends ComposeUiNode {
  public static final a_2 u = (a_2) ComposeUiNode.u;

  private g_2() {}

  public static final class a_2 extends ComposeUiNode.Companion {}
}
