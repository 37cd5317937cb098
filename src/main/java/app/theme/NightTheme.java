/*
 * Fixed dark singleton theme with white pieces, the non-dark check icon, a full-opacity black
 * rectangle and a black background colour. None of these depends on night mode. It is its own
 * parent and is not animated, so hasFadedPicker returns false.
 */
package app.theme;

import android.content.Context;
import android.widget.ImageView;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.puzzle.BrushColor;

public final class NightTheme implements Theme {
  public static final NightTheme INSTANCE = new NightTheme();

  private static final boolean animated = false;
  private static final String themeId = "NIGHT";
  private static final int nameRes = R.string.theme_name_dark;
  private static final int accent = 2;
  /**
   * A black background makes the inherited isDark check true.
   */
  private static final int backgroundColor = 0xFF000000;

  private NightTheme() {}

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
    return BrushColor.WHITE;
  }

  @Override
  public boolean isAnimated() {
    return animated;
  }

  @Override
  public void setCheckIcon(ImageView imageView) {
    imageView.setImageResource(R.drawable.ic_check_circle);
  }

  @Override
  public int getAccent() {
    return accent;
  }

  @Override
  public void setBackground(ImageView backgroundImage) {
    // Opacity is reset to 1 because city themes set 0.4 on the view.
    backgroundImage.setAlpha(1f);
    backgroundImage.setImageResource(R.drawable.black_rectangle);
  }

  @Override
  public int getBackgroundColor() {
    return backgroundColor;
  }
}
