/* Stand-in, not the real library: Compose's padding modifier (second short name). Part of the small Compose stand-in described in README.md. */
package androidx.compose.foundation.layout;

import androidx.compose.ui.e_2;

public final class g_2 {
  public static e_2 e(e_2 modifier, float horizontal, float vertical, int mask, Object marker) {
    return new e_2(PaddingKt.e(modifier, horizontal, vertical, mask, marker));
  }
}
