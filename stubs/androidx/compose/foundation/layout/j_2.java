/* Stand-in, not the real library: Compose's size modifiers (second short name): f() fillMaxSize, d() fillMaxHeight, h() fillMaxWidth, i() height. Part of the small Compose stand-in described in README.md. */
package androidx.compose.foundation.layout;

import androidx.compose.ui.e_2;

public final class j_2 {
  public static e_2 f(e_2 modifier, float fraction, int mask, Object marker) {
    return new e_2(modifier.fill(true, true));
  }

  public static e_2 d(e_2 modifier, float fraction, int mask, Object marker) {
    return new e_2(modifier.fill(false, true));
  }

  public static e_2 h(e_2 modifier, float fraction, int mask, Object marker) {
    return new e_2(modifier.fill(true, false));
  }

  public static e_2 i(e_2 modifier, float heightDp) {
    return new e_2(modifier.height(heightDp));
  }
}
