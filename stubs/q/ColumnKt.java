/* Stand-in, not the real library: Compose's Column: a vertical LinearLayout. Part of the small Compose stand-in described in README.md. */
package q;

import android.widget.LinearLayout;

import k0.Alignment;
import x0.q_2;
import z.Composer;

public class ColumnKt {
  public static q_2 a(Arrangement.l_2 arrangement, Alignment.Horizontal alignment, Composer composer,
      int changed) {
    return context -> LinearLayouts.create(context, LinearLayout.VERTICAL, alignment.gravity,
        arrangement.spacingDp());
  }
}
