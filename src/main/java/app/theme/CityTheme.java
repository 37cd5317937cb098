/*
 * Four picture-backed themes that share the same behaviour and differ only in display name and
 * background drawable. Each one reports itself as animated and has the default theme as its
 * parent. Each uses its enum constant name as the id that ThemeManager stores and later matches.
 */
package app.theme;

import android.content.Context;
import android.widget.ImageView;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.SkyscrapersApplication;
import com.rallatia.skyscrapers.puzzle.BrushColor;

import util.NightMode;

enum CityTheme implements Theme {
  MANHATTAN(R.string.theme_name_manhattan, R.drawable.manhattan),
  TORONTO(R.string.theme_name_toronto, R.drawable.toronto),
  KUALA_LUMPUR(R.string.theme_name_kuala_lumpur, R.drawable.kuala_lumpur),
  LONDON(R.string.theme_name_london, R.drawable.london);

  public final int nameRes;
  public final int drawableRes;

  CityTheme(int nameRes, int drawableRes) {
    this.nameRes = nameRes;
    this.drawableRes = drawableRes;
  }

  @Override
  public int getNameRes() {
    return nameRes;
  }

  @Override
  public Theme getParent() {
    return ThemeManager.getDefault();
  }

  @Override
  public BrushColor getPieceColor(Context context) {
    return BrushColor.BLACK;
  }

  @Override
  public String getThemeId() {
    // Renaming a constant changes its id, so a stored choice no longer matches and ThemeManager
    // falls back to the default theme.
    return name();
  }

  @Override
  public boolean isAnimated() {
    return true;
  }

  @Override
  public void setCheckIcon(ImageView imageView) {
    imageView.setImageResource(R.drawable.ic_check_circle);
  }

  @Override
  public int getAccent() {
    return 0xFFFFFFFF;
  }

  @Override
  public void setBackground(ImageView backgroundImage) {
    // The picture is shown at 40% opacity, whereas the other themes set full opacity on the same
    // call.
    backgroundImage.setAlpha(0.4f);
    backgroundImage.setImageResource(drawableRes);
  }

  @Override
  public int getBackgroundColor() {
    // Night mode comes from NightMode for the application instance rather than from a resource. A
    // black result here makes isDark true.
    return NightMode.isEnabled(SkyscrapersApplication.getInstance()) ? 0xFF000000 : 0xFFFFFFFF;
  }
}
