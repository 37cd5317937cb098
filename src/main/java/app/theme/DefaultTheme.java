/*
 * Singleton theme that follows the night-mode flag from the R.bool.is_night_mode resource. That
 * flag decides the piece colour, check icon, background drawable and background colour. It is its
 * own parent, and ThemeManager returns it from getDefault and whenever no theme id has been
 * stored.
 */
package app.theme;

import android.content.Context;
import android.widget.ImageView;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.SkyscrapersApplication;
import com.rallatia.skyscrapers.puzzle.BrushColor;

public final class DefaultTheme implements Theme {
  public static final DefaultTheme INSTANCE = new DefaultTheme();

  private static final boolean animated = false;
  private static final String themeId = "DEFAULT";
  private static final int nameRes = R.string.theme_name_default;
  private static final int accent = -1;

  private DefaultTheme() {}

  /**
   * Reads the flag through the application context, so the value follows the resource set selected
   * for the app's current configuration, not anything specific to the passed view.
   */
  private boolean isNightMode(Context context) {
    return context.getApplicationContext().getResources().getBoolean(R.bool.is_night_mode);
  }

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
    return isNightMode(context) ? BrushColor.WHITE : BrushColor.BLACK;
  }

  @Override
  public boolean isAnimated() {
    return animated;
  }

  @Override
  public void setCheckIcon(ImageView imageView) {
    Context context = imageView.getContext();
    // In night mode this picks the same icon NightTheme uses, and otherwise the one LightTheme
    // uses.
    imageView.setImageResource(
        isNightMode(context) ? R.drawable.ic_check_circle : R.drawable.ic_check_circle_dark);
  }

  @Override
  public int getAccent() {
    return accent;
  }

  @Override
  public void setBackground(ImageView backgroundImage) {
    // Full opacity is set explicitly because city themes lower the alpha of the view they draw
    // into.
    backgroundImage.setAlpha(1f);
    Context context = backgroundImage.getContext();
    backgroundImage.setImageResource(
        isNightMode(context) ? R.drawable.black_rectangle : R.drawable.white_rectangle);
  }

  @Override
  public int getBackgroundColor() {
    // Uses the application instance because no view is passed in. In night mode the black result
    // makes isDark true.
    SkyscrapersApplication instance = SkyscrapersApplication.getInstance();
    return isNightMode(instance) ? 0xFF000000 : 0xFFFFFFFF;
  }
}
