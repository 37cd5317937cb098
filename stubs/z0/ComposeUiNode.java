/* Stand-in, not the real library: Compose's ComposeUiNode: the node factory and its setters. Part of the small Compose stand-in described in README.md. */
package z0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import x0.MeasurePolicy;

public class ComposeUiNode {
  public static final Companion u = new z0.g_2.a_2();

  ComposeUiNode() {}

  /** a() makes a node; e() sets its measure policy; b() and g() set what the stand-in ignores. */
  public static class Companion {
    public Function0 a() {
      return UiNode::new;
    }

    public Function2 e() {
      return (node, policy) -> {
        ((UiNode) node).setMeasurePolicy((MeasurePolicy) policy);
        return Unit.INSTANCE;
      };
    }

    public Function2 b() {
      return (node, hash) -> Unit.INSTANCE;
    }

    public Function2 g() {
      return (node, locals) -> Unit.INSTANCE;
    }
  }
}
