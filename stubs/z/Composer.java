/* Stand-in, not the real library: Compose's Composer interface; in this stand-in composition runs straight through. Part of the small Compose stand-in described in README.md. */
package z;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface Composer {
  /** The companion; getEmpty() is the marker of a remembered slot that holds nothing yet. */
  Companion Companion = new Companion();

  final class Companion {
    private static final Object EMPTY = new Object();

    public Object getEmpty() {
      return EMPTY;
    }
  }

  Composer startRestartGroup(int key);

  boolean getSkipping();

  void skipToGroupEnd();

  void startReplaceableGroup(int key);

  void endReplaceableGroup();

  void endNode();

  void startReusableNode();

  boolean getInserting();

  void createNode(Function0 factory);

  void useNode();

  Applier getApplier();

  CompositionLocalMap getCurrentCompositionLocalMap();

  boolean changed(Object value);

  boolean changedInstance(Object value);

  boolean changed(boolean value);

  Object rememberedValue();

  void updateRememberedValue(Object value);

  void apply(Object value, Function2 block);

  ScopeUpdateScope endRestartGroup();
}
