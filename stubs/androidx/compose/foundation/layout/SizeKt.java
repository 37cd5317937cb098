/* Stand-in, not the real library: Compose's size modifiers. Part of the small Compose stand-in described in README.md. */
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public class SizeKt {
  public static Modifier fillMaxWidth(Modifier modifier, float fraction, int mask, Object marker) {
    return Modifier.of(modifier).fill(true, false);
  }

  public static Modifier fillMaxSize(Modifier modifier, float fraction, int mask, Object marker) {
    return modifier.fill(true, true);
  }

  public static Modifier fillMaxHeight(Modifier modifier, float fraction, int mask, Object marker) {
    return modifier.fill(false, true);
  }

  public static Modifier height(Modifier modifier, float heightDp) {
    return modifier.height(heightDp);
  }
}
