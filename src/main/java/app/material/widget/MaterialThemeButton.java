/*
 * A checkbox that can tint its button with a color state list built from the theme's activated,
 * surface and on-surface colors. The constructor wraps the context in a Material theme overlay and
 * reads the useMaterialThemeColors attribute into a flag, but it does not apply a tint.
 * onAttachedToWindow applies the tint when the flag is set and no button tint is present, and
 * setUseMaterialThemeColors sets or clears it directly. The tint list is built on first use and
 * cached in tintList, so later calls reuse the colors resolved the first time.
 */
package app.material.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;


public class MaterialThemeButton extends AppCompatCheckBox {
    private static final int defaultStyle = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    /**
     * Four state sets in a fixed order: enabled and checked, enabled and unchecked, disabled and
     * checked, disabled and unchecked. The index of each set must match the index of its color in
     * getMaterialThemeColorsTintList. Because all four enabled and checked combinations are
     * listed, any such view state matches one entry.
     */
    private static final int[][] stateList = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private ColorStateList tintList;
    private boolean useMaterialThemeColors;

    public MaterialThemeButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    /**
     * Resolves the three theme colors against this view and layers each one over colorSurface at a
     * given alpha. Enabled and checked uses colorControlActivated at 1.0. Enabled and unchecked
     * uses colorOnSurface at 0.54. Both disabled states use colorOnSurface at 0.38.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        // A null cache is the only trigger for building, so the colors come from the theme in
        // effect at the first call.
        if (tintList == null) {
            int[][] states = stateList;
            int[] colorStates = new int[states.length];
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            colorStates[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            colorStates[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colorStates[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colorStates[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            tintList = new ColorStateList(states, colorStates);
        }
        return tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only when the flag is on and CompoundButtonCompat.getButtonTintList returns
        // null, so an existing tint is kept.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false hands null to CompoundButtonCompat.setButtonTintList.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    public MaterialThemeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defaultStyle), attrs, defStyleAttr);
        // Attributes are read through getContext(), which is the context returned by MaterialThemeOverlay.wrap rather
        // than the raw argument.
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(getContext(), attrs, R.styleable.MaterialCheckBox, defStyleAttr, defaultStyle);
        // Defaults to false when the attribute is absent. The TypedArray is recycled right after
        // this single read.
        useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        attributes.recycle();
    }
}
