/* Stand-in, not the real library: Material 3's HorizontalDivider: a one-dp grey line. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import android.graphics.Color;
import android.view.View;

import androidx.compose.ui.Modifier;

import z.ViewComposer;
import z.m_2;

public final class g_2 {
  public static void a(Modifier modifier, float thickness, long color, m_2 composer, int changed,
      int defaults) {
    ViewComposer host = (ViewComposer) composer;
    View line = new View(host.getContext());
    line.setBackgroundColor(Color.LTGRAY);
    host.addLeaf(line, Modifier.of(modifier).fill(true, false).height(1f));
  }
}
