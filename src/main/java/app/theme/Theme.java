package app.theme;

import android.content.Context;
import android.widget.ImageView;

import com.rallatia.skyscrapers.puzzle.BrushColor;

/**
 * Ids returned by getThemeId are saved in preferences and must be unique across
 * ThemeManager.THEMES.
 */
public interface Theme {
  String getThemeId();

  int getNameRes();

  /**
   * Built-in themes return themselves; city themes return the default theme.
   */
  Theme getParent();

  BrushColor getPieceColor(Context context);

  boolean isAnimated();

  void setCheckIcon(ImageView checkImage);

  int getAccent();

  void setBackground(ImageView backgroundImage);

  int getBackgroundColor();

  /** Dark themes draw on black. */
  default boolean isDark() {
    return getBackgroundColor() == 0xFF000000;
  }

  /** Themes with a picture behind the board give the docked picker a faded background. */
  default boolean hasFadedPicker() {
    return isAnimated();
  }
}
