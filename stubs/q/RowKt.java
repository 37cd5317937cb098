/* Stand-in, not the real library: Compose's Row: a horizontal LinearLayout. Part of the small Compose stand-in described in README.md. */
package q;

import android.widget.LinearLayout;

import k0.Alignment;
import x0.MeasurePolicy;
import z.Composer;

public class RowKt {
  public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement,
      Alignment.Vertical alignment, Composer composer, int changed) {
    return context -> LinearLayouts.create(context, LinearLayout.HORIZONTAL, alignment.gravity,
        arrangement.spacingDp());
  }
}
