/*
 * Creates the button inside a real StatisticsActivity so theme attributes resolve, and turns on
 * useMaterialThemeColors through an attribute set. It checks that the enabled-and-checked tint
 * equals the theme's colorControlActivated, and that switching the flag off removes the tint list
 * entirely.
 */
package app.material.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.statistics.StatisticsActivity;

@RunWith(RobolectricTestRunner.class)
public class MaterialThemeButtonTest {
  @Test
  public void theThemeTintsTheCheckBoxWhenAskedTo() {
    ActivityController<StatisticsActivity> controller =
        Robolectric.buildActivity(StatisticsActivity.class).setup();
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.useMaterialThemeColors, "true").build();
    // The activity supplies the themed context. The attribute set holds only this one flag, so
    // every other attribute keeps the widget's default.
    MaterialThemeButton button = new MaterialThemeButton(controller.get(), attrs);
    controller.get().setContentView(button);
    ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
    assertNotNull(tint);
    int activated = MaterialColors.getColor(button, R.attr.colorControlActivated);
    // The 0 is returned only when no state in the list matches, so the check needs the
    // checked-enabled state to have its own entry.
    int checked = tint.getColorForState(
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
    assertEquals(activated, checked);

    button.setUseMaterialThemeColors(false);
    assertNull(CompoundButtonCompat.getButtonTintList(button));
  }
}
