/*
 * Holds the selected theme in a static field and persists its id under the "theme" preference key.
 * getCurrent loads the theme lazily on its first call. No stored id gives the default theme, and a
 * stored id that matches nothing in THEMES also falls back to it. setCurrent updates the field at
 * once and writes the id asynchronously through apply.
 */
package app.theme;

import android.content.SharedPreferences;

import com.google.common.collect.ObjectArrays;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class ThemeManager {
  public static final ThemeManager INSTANCE = new ThemeManager();

  /**
   * Order is default, night, light, then the four city themes in declaration order, and fromId
   * returns the first match.
   */
  public static final Theme[] THEMES =
      ObjectArrays.concat(
          new Theme[] {DefaultTheme.INSTANCE, NightTheme.INSTANCE, LightTheme.INSTANCE},
          CityTheme.values(),
          Theme.class);
  public static final int MAX_SIZE = 8;

  /**
   * Preferences are fetched on the first getPrefs call, not when the class loads.
   */
  private static final kotlin.Lazy prefsLazy = kotlin.LazyKt.lazy(PrefsSupplier.INSTANCE);
  private static Theme currentTheme;

  private ThemeManager() {}

  public static Theme getCurrent() {
    if (currentTheme == null) {
      // Only the first call reads preferences; later calls return the cached field.
      String lastTheme = INSTANCE.getPrefs().getString("theme", null);
      if (lastTheme != null) {
        try {
          currentTheme = fromId(lastTheme);
        } catch (NoSuchElementException e) {
          // Stored id matches no known theme
          currentTheme = null;
        }
        // After a successful fromId this is never null, because fromId throws instead of returning
        // null. The check covers the catch path.
        if (currentTheme == null) {
          currentTheme = getDefault();
        }
      } else {
        currentTheme = DefaultTheme.INSTANCE;
      }
    }
    return currentTheme;
  }

  private SharedPreferences getPrefs() {
    return (SharedPreferences) prefsLazy.getValue();
  }

  public static void setCurrent(Theme theme) {
    currentTheme = theme;
    INSTANCE
        .getPrefs()
        .edit()
        .putString("theme", theme.getThemeId())
        .apply();
  }

  public static Theme getDefault() {
    return DefaultTheme.INSTANCE;
  }

  public static Theme fromId(String id) {
    for (Theme theme : THEMES) {
      if (Objects.equals(theme.getThemeId(), id)) {
        return theme;
      }
    }
    // Thrown for any id matching no theme, including null, since every theme id is non-null.
    throw new NoSuchElementException("Array contains no element matching the predicate.");
  }
}
