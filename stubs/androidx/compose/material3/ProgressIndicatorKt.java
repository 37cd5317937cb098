/* Stand-in, not the real library: Material 3's CircularProgressIndicator: a ProgressBar. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import android.widget.ProgressBar;

import androidx.compose.ui.Modifier;

import z.Composer;
import z.ViewComposer;

public final class ProgressIndicatorKt {
  public static void CircularProgressIndicator(Modifier modifier, long color, float strokeWidth,
      long trackColor, int strokeCap, Composer composer, int changed, int defaults) {
    ViewComposer host = (ViewComposer) composer;
    host.addLeaf(new ProgressBar(host.getContext()), modifier);
  }
}
