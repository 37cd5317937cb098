/* Stand-in, not the real library: Compose's ComposeUiNode: the node factory and its setters. Part of the small Compose stand-in described in README.md. */
package z0;

import l6.a_2;
import l6.p_2;

import x0.MeasurePolicy;
import z5.Unit;

public class ComposeUiNode {
  public static final Companion u = new z0.g_2.a_2();

  ComposeUiNode() {}

  /** a() makes a node; e() sets its measure policy; b() and g() set what the stand-in ignores. */
  public static class Companion {
    public a_2 a() {
      return UiNode::new;
    }

    public p_2 e() {
      return (node, policy) -> {
        ((UiNode) node).setMeasurePolicy((MeasurePolicy) policy);
        return Unit.a;
      };
    }

    public p_2 b() {
      return (node, hash) -> Unit.a;
    }

    public p_2 g() {
      return (node, locals) -> Unit.a;
    }
  }
}
