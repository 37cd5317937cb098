/* Stand-in, not the real library: Material 3's HorizontalDivider: a one-dp grey line. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import android.graphics.Color;
import android.view.View;

import androidx.compose.ui.Modifier;

import z.Composer;
import z.ViewComposer;

public final class DividerKt {
  public static void HorizontalDivider(Modifier modifier, float thickness, long color,
      Composer composer, int changed, int defaults) {
    ViewComposer host = (ViewComposer) composer;
    View line = new View(host.getContext());
    line.setBackgroundColor(Color.LTGRAY);
    host.addLeaf(line, Modifier.of(modifier).fill(true, false).height(1f));
  }
}
