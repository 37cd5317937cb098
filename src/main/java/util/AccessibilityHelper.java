/*
 * Static screen-reader helpers: one sets a content description from a string resource and ignores
 * a null view; the other makes a view announce itself as a button.
 */
package util;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

/** Accessibility helpers for the picker's keys. */
public final class AccessibilityHelper {
  private AccessibilityHelper() {}

  public static void setDescription(View view, int stringRes) {
    if (view != null) {
      view.setContentDescription(view.getContext().getString(stringRes));
    }
  }

  /** Makes a key read out as a button. */
  public static void setUp(View view) {
    view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // super fills in the default node info first, so only the reported class name changes.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(Button.class.getName());
      }
    });
  }
}
