/* Stand-in, not the real library: the LinearLayout behind Compose's Column and Row. Part of the small Compose stand-in described in README.md. */
package q;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

final class LinearLayouts {
  private LinearLayouts() {}

  static LinearLayout create(Context context, int orientation, int gravity, float spacingDp) {
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(orientation);
    layout.setGravity(gravity);
    if (spacingDp > 0) {
      GradientDrawable gap = new GradientDrawable();
      int px = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
      gap.setSize(px, px);
      layout.setDividerDrawable(gap);
      layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }
    return layout;
  }
}
