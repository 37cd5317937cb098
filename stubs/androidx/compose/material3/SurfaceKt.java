/* Stand-in, not the real library: Material 3's Surface: a FrameLayout in the given colour around its content. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import android.widget.FrameLayout;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import z.Composer;
import z.ViewComposer;

public final class SurfaceKt {
  public static void Surface(Modifier modifier, Object shape, long color, long contentColor,
      float tonalElevation, float shadowElevation, Object border, Function2 content,
      Composer composer, int changed, int defaults) {
    ViewComposer host = (ViewComposer) composer;
    FrameLayout surface = new FrameLayout(host.getContext());
    surface.setBackgroundColor((int) (color >>> 32));
    host.addLeaf(surface, modifier);
    host.within(surface, () -> content.invoke(composer, 0));
  }
}
