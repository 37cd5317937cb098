/*
 * Opens a package's store page through a market URI view intent and logs instead of throwing when
 * no app can handle it.
 */
package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rallatia.skyscrapers.R;

/** Opens the app store's page of a package; nothing is bought or unlocked here. */
public final class StoreIntents {
  private StoreIntents() {}

  public static void openStorePage(Context context, String packageName) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    // Starting an activity from a context that is not an Activity needs a new task, so the flag
    // lets any context be passed in.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Logger.error(e, "No store to open " + packageName);
    }
  }

  public static int getBuyButtonTextRes() {
    return R.string.buy;
  }
}
