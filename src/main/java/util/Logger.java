/*
 * Thin static front over android.util.Log with one tag: log and debug both write at debug level,
 * info writes at info level, and error also logs the throwable's stack trace.
 */
package util;

import android.util.Log;

/** The app's log, under one tag. */
public final class Logger {
  private static final String TAG = "Skyscrapers";

  private Logger() {}

  public static void log(String message) {
    Log.d(TAG, message);
  }

  public static void debug(String message) {
    Log.d(TAG, message);
  }

  public static void info(String message) {
    Log.i(TAG, message);
  }

  public static void error(Throwable throwable, String message) {
    Log.e(TAG, message, throwable);
  }
}
