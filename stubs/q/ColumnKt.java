/* Stand-in, not the real library: Compose's Column: a vertical LinearLayout. Part of the small Compose stand-in described in README.md. */
package q;

import android.widget.LinearLayout;

import k0.Alignment;
import x0.MeasurePolicy;
import z.Composer;

public class ColumnKt {
  public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement,
      Alignment.Horizontal alignment, Composer composer, int changed) {
    return context -> LinearLayouts.create(context, LinearLayout.VERTICAL, alignment.gravity,
        arrangement.spacingDp());
  }
}
