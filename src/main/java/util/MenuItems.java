package util;

import android.view.MenuItem;

/** Menu helpers. */
public final class MenuItems {
  private MenuItems() {}

  /** Enables or disables an item and dims its icon to match. */
  public static void setEnabled(MenuItem item, boolean enabled) {
    item.setEnabled(enabled);
    if (item.getIcon() != null) {
      item.getIcon().mutate().setAlpha(enabled ? 255 : 77);
    }
  }
}
