/*
 * Fluent wrapper around one Bundle: each put writes into it and returns the same builder, so a
 * repeated key keeps its last value.
 */
package util;

import android.os.Bundle;

/** Builds the parameter bundle of an analytics event. */
public final class EventParams {
  private final Bundle bundle = new Bundle();

  private EventParams() {}

  public static EventParams builder() {
    return new EventParams();
  }

  public EventParams put(String key, String value) {
    bundle.putString(key, value);
    return this;
  }

  public EventParams put(String key, long value) {
    bundle.putLong(key, value);
    return this;
  }

  public Bundle build() {
    return bundle;
  }
}
