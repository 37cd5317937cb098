/* Stand-in, not the real library: Material 3's Surface: a FrameLayout in the given colour around its content. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import android.widget.FrameLayout;

import androidx.compose.ui.e_2;

import kotlin.jvm.functions.Function2;

import z.ViewComposer;
import z.m_2;

public final class x_2 {
  public static void a(e_2 modifier, Object shape, long color, long contentColor,
      float tonalElevation, float shadowElevation, Object border, Function2 content,
      m_2 composer, int changed, int defaults) {
    ViewComposer host = (ViewComposer) composer;
    FrameLayout surface = new FrameLayout(host.getContext());
    surface.setBackgroundColor((int) (color >>> 32));
    host.addLeaf(surface, modifier);
    host.within(surface, () -> content.invoke(composer, 0));
  }
}
