/*
 * Reads only the night bits of the configuration's uiMode, so both the undefined state and an
 * explicit day mode count as not night.
 */
package util;

import android.content.Context;
import android.content.res.Configuration;

/** Whether the system shows the night UI. */
public final class NightMode {
  private NightMode() {}

  public static boolean isEnabled(Context context) {
    int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return mode == Configuration.UI_MODE_NIGHT_YES;
  }
}
