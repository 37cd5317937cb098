/* Stand-in, not the real library: Compose's padding modifier. Part of the small Compose stand-in described in README.md. */
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public class PaddingKt {
  public static Modifier padding(Modifier modifier, float horizontal, float vertical, int mask,
      Object marker) {
    return Modifier.of(modifier).padding((mask & 1) != 0 ? 0f : horizontal,
        (mask & 2) != 0 ? 0f : vertical);
  }
}
