/*
 * Fixed light singleton theme with black pieces, the dark check icon, a full-opacity white
 * rectangle and a white background colour. None of these depends on night mode. It is its own
 * parent and is not animated, so hasFadedPicker returns false.
 */
package app.theme;

import android.content.Context;
import android.widget.ImageView;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.puzzle.BrushColor;

public final class LightTheme implements Theme {
  public static final LightTheme INSTANCE = new LightTheme();

  private static final boolean animated = false;
  private static final String themeId = "LIGHT";
  private static final int nameRes = R.string.theme_name_light;
  private static final int accent = 1;
  /**
   * A white background keeps the inherited isDark check false.
   */
  private static final int backgroundColor = 0xFFFFFFFF;

  private LightTheme() {}

  @Override
  public String getThemeId() {
    return themeId;
  }

  @Override
  public int getNameRes() {
    return nameRes;
  }

  @Override
  public Theme getParent() {
    return this;
  }

  @Override
  public BrushColor getPieceColor(Context context) {
    return BrushColor.BLACK;
  }

  @Override
  public boolean isAnimated() {
    return animated;
  }

  @Override
  public void setCheckIcon(ImageView imageView) {
    imageView.setImageResource(R.drawable.ic_check_circle_dark);
  }

  @Override
  public int getAccent() {
    return accent;
  }

  @Override
  public void setBackground(ImageView backgroundImage) {
    // Opacity is reset to 1 because city themes set 0.4 on the view.
    backgroundImage.setAlpha(1f);
    backgroundImage.setImageResource(R.drawable.white_rectangle);
  }

  @Override
  public int getBackgroundColor() {
    return backgroundColor;
  }
}
