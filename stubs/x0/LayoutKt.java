/* Stand-in, not the real library: Compose's LayoutKt: modifierMaterializerOf applies the modifier to the new node's view. Part of the small Compose stand-in described in README.md. */
package x0;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import z.ViewComposer;

public class LayoutKt {
  public static Function3 modifierMaterializerOf(Modifier modifier) {
    return new Function3() {
      @Override
      public Object invoke(Object updater, Object composer, Object changed) {
        ((ViewComposer) composer).applyToCurrentNode(modifier);
        return Unit.INSTANCE;
      }
    };
  }
}
