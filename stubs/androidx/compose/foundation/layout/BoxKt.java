/* Stand-in, not the real library: Compose's Box measure policy: a FrameLayout that places children by the alignment. Part of the small Compose stand-in described in README.md. */
package androidx.compose.foundation.layout;

import android.widget.FrameLayout;

import k0.Alignment;

import x0.MeasurePolicy;

import z.Composer;

public final class BoxKt {
  public static MeasurePolicy rememberBoxMeasurePolicy(Alignment alignment,
      boolean propagateMinConstraints, Composer composer, int changed) {
    return context -> {
      FrameLayout layout = new FrameLayout(context);
      layout.setForegroundGravity(alignment.gravity);
      return layout;
    };
  }
}
