package analytics;

import android.content.Context;
import android.os.Bundle;

import util.Logger;

/** There is no analytics service here: each event and its parameters go to the app's log. */
public final class Analytics {
  private static final Analytics INSTANCE = new Analytics();

  private Analytics() {}

  public static Analytics getInstance(Context context) {
    return INSTANCE;
  }

  public void logEvent(AnalyticsEvent event, Bundle params) {
    StringBuilder text = new StringBuilder("Analytics event ").append(event.getName());
    if (params != null) {
      for (String key : params.keySet()) {
        text.append(' ').append(key).append('=').append(params.get(key));
      }
    }
    Logger.info(text.toString());
  }
}
