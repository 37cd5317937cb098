/*
 * Null-coalescing helper: returns value unless it is null, else defaultValue.
 */
package util;

/** Default values. */
public final class Defaults {
  private Defaults() {}

  public static <T> T orDefault(T value, T defaultValue) {
    return value != null ? value : defaultValue;
  }
}
