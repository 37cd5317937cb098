/* Stand-in, not the real library: Compose's Spacer: an empty view of the size given. Part of the small Compose stand-in described in README.md. */
package q;

import android.view.View;

import androidx.compose.ui.Modifier;

import z.Composer;
import z.ViewComposer;

public final class SpacerKt {
  public static void Spacer(Modifier modifier, Composer composer, int changed) {
    ViewComposer host = (ViewComposer) composer;
    host.addLeaf(new View(host.getContext()), modifier);
  }
}
