/* Stand-in, not the real library: Compose's LayoutKt: b() is modifierMaterializerOf, applying the modifier to the new node's view. Part of the small Compose stand-in described in README.md. */
package x0;

import androidx.compose.ui.Modifier;

import z.ViewComposer;

public class LayoutKt {
  public static l6.q_2 b(Modifier modifier) {
    return new l6.q_2() {
      @Override
      public Object I(Object updater, Object composer, Object changed) {
        ((ViewComposer) composer).applyToCurrentNode(modifier);
        return z5.Unit.a;
      }
    };
  }
}
