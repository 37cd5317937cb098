/* Stand-in, not the real library: Compose's Spacer: an empty view of the size given. Part of the small Compose stand-in described in README.md. */
package q;

import android.view.View;

import androidx.compose.ui.e_2;

import z.ViewComposer;
import z.m_2;

public final class w_2 {
  public static void a(e_2 modifier, m_2 composer, int changed) {
    ViewComposer host = (ViewComposer) composer;
    host.addLeaf(new View(host.getContext()), modifier);
  }
}
