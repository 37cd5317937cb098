/* Stand-in, not the real library: Compose's size modifiers: h() is fillMaxWidth. Part of the small Compose stand-in described in README.md. */
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public class SizeKt {
  public static Modifier h(Modifier modifier, float fraction, int mask, Object marker) {
    return Modifier.of(modifier).fill(true, false);
  }
}
