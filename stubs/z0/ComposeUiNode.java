/* Stand-in, not the real library: Compose's ComposeUiNode: the node factory and its setters. Part of the small Compose stand-in described in README.md. */
package z0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import x0.MeasurePolicy;

public class ComposeUiNode {
  public static final Companion Companion = new Companion();

  ComposeUiNode() {}

  /**
   * The constructor makes a node; the measure policy setter lays it out; the other two set what the
   * stand-in ignores.
   */
  public static class Companion {
    public Function0 getConstructor() {
      return UiNode::new;
    }

    public Function2 getSetMeasurePolicy() {
      return (node, policy) -> {
        ((UiNode) node).setMeasurePolicy((MeasurePolicy) policy);
        return Unit.INSTANCE;
      };
    }

    public Function2 getSetCompositeKeyHash() {
      return (node, hash) -> Unit.INSTANCE;
    }

    public Function2 getSetResolvedCompositionLocals() {
      return (node, locals) -> Unit.INSTANCE;
    }
  }
}
