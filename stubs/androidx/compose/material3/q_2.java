/* Stand-in, not the real library: Material 3's CircularProgressIndicator: a ProgressBar. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import android.widget.ProgressBar;

import androidx.compose.ui.Modifier;

import z.ViewComposer;
import z.m_2;

public final class q_2 {
  public static void a(Modifier modifier, long color, float strokeWidth, long trackColor,
      int strokeCap, m_2 composer, int changed, int defaults) {
    ViewComposer host = (ViewComposer) composer;
    host.addLeaf(new ProgressBar(host.getContext()), modifier);
  }
}
