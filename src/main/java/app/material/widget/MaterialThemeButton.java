package app.material.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.g_2;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.f_2;

import m3.i_2;
import m3.j_2;

import q3.MaterialColors;

public class MaterialThemeButton extends g_2 {
    private static final int defaultStyle = i_2.h;
    /**
     * Order matters because ColorStateList uses the first matching set. Index i must line up with
     * colorStates[i] in getMaterialThemeColorsTintList.
     */
    private static final int[][] stateList = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private ColorStateList tintList;
    private boolean useMaterialThemeColors;

    public MaterialThemeButton(Context context, AttributeSet attrs) {
        this(context, attrs, m3.a_2.b);
    }

    /**
     * Built on first use from the current theme and then reused. Later theme changes are not
     * picked up.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[][] states = stateList;
            int[] colorStates = new int[states.length];
            int colorControlNormal = MaterialColors.c(this, m3.a_2.e);
            int colorControlActivated = MaterialColors.c(this, m3.a_2.j);
            int colorOnSurface = MaterialColors.c(this, m3.a_2.g);
            // Alphas per stateList index: 1.0 enabled+checked, 0.54 enabled+unchecked, 0.38 for
            // both disabled states.
            colorStates[0] = MaterialColors.f(colorControlActivated, colorControlNormal, 1.0f);
            colorStates[1] = MaterialColors.f(colorControlActivated, colorOnSurface, 0.54f);
            colorStates[2] = MaterialColors.f(colorControlActivated, colorOnSurface, 0.38f);
            colorStates[3] = MaterialColors.f(colorControlActivated, colorOnSurface, 0.38f);
            tintList = new ColorStateList(states, colorStates);
        }
        return tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only when the flag is on and CompoundButtonCompat.b returns
        // null, so an existing tint is kept.
        if (useMaterialThemeColors && CompoundButtonCompat.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false hands null to CompoundButtonCompat.c.
        CompoundButtonCompat.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    public MaterialThemeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(f_2.f(context, attrs, defStyleAttr, defaultStyle), attrs, defStyleAttr);
        // Attributes are read through getContext(), which is the context returned by f_2.f rather
        // than the raw argument.
        TypedArray attributes = f_2.k(getContext(), attrs, j_2.W1, defStyleAttr, defaultStyle);
        useMaterialThemeColors = attributes.getBoolean(j_2.X1, false);
        // The TypedArray must not be used after recycle().
        attributes.recycle();
    }
}
