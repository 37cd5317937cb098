/* Stand-in, not the real library: Compose's Box measure policy: a FrameLayout that places children by the alignment. Part of the small Compose stand-in described in README.md. */
package androidx.compose.foundation.layout;

import android.widget.FrameLayout;

import z.m_2;

public final class b_2 {
  public static x0.q_2 h(k0.b_2 alignment, boolean propagateMinConstraints, m_2 composer,
      int changed) {
    return context -> {
      FrameLayout layout = new FrameLayout(context);
      layout.setForegroundGravity(alignment.gravity);
      return layout;
    };
  }
}
