/* Stand-in, not the real library: Compose's MeasurePolicy: here, the Android layout a node becomes. Part of the small Compose stand-in described in README.md. */
package x0;

import android.content.Context;
import android.view.ViewGroup;

public interface MeasurePolicy {
  ViewGroup createLayout(Context context);
}
