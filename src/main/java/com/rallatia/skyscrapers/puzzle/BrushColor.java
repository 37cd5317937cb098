package com.rallatia.skyscrapers.puzzle;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.rallatia.skyscrapers.R;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the colors available in game to use as brush colors.
 */
public enum BrushColor {

    BLACK(R.string.black, R.id.paint_black, R.drawable.ic_brush_black, R.color.brush_color_black, R.drawable.ic_edit_black, R.drawable.ic_brush_black_big),
    WHITE(R.string.white, R.id.paint_white, R.drawable.ic_brush_white, R.color.brush_color_white, R.drawable.ic_edit_white, R.drawable.ic_brush_white_big),
    GREEN(R.string.green, R.id.paint_green, R.drawable.ic_brush_green, R.color.brush_color_green),
    VIOLET(R.string.violet, R.id.paint_violet, R.drawable.ic_brush_violet, R.color.brush_color_violet),
    RED(R.string.red, R.id.paint_red, R.drawable.ic_brush_red, R.color.brush_color_red),

    /**
     * GOLD carries only a color. Its zero name, id and icons give it no menu item.
     */
    GOLD(0, 0, 0, R.color.brush_color_gold);

    /**
     * The user-visible name of this brush color.
     */
    @StringRes
    final int nameRes;

    @IdRes
    final int idRes;

    /**
     * A resource ID for a drawable representing this brush color.
     */
    @DrawableRes
    final int iconRes;

    /**
     * A resource ID for a color representing this brush color.
     */
    @ColorRes
    final int colorRes;

    /**
     * A resource ID for an edit drawable in this brush color.
     */
    @DrawableRes
    final int editIconRes;

    /**
     * A resource ID for a large drawable representing this brush color.
     */
    @DrawableRes
    final int bigIconRes;


    /**
     * @param nameRes   the {@link #nameRes} for this color
     * @param idRes     the {@link #idRes} for this color
     * @param iconRes   the {@link #iconRes} for this color
     * @param colorRes  the {@link #colorRes} for this color
     */
    BrushColor(@StringRes int nameRes,
               @IdRes int idRes,
               @DrawableRes int iconRes,
               @ColorRes int colorRes) {
        // 0 means no edit icon and no big icon.
        this(nameRes, idRes, iconRes, colorRes, 0, 0);
    }

    /**
     * @param nameRes       the {@link #nameRes} for this color
     * @param idRes         the {@link #idRes} for this color
     * @param iconRes       the {@link #iconRes} for this color
     * @param colorRes      the {@link #colorRes} for this color
     * @param editIconRes   the {@link #editIconRes} for this color
     * @param bigIconRes    the {@link #bigIconRes} for this color
     */
    BrushColor(@StringRes int nameRes,
               @IdRes int idRes,
               @DrawableRes int iconRes,
               @ColorRes int colorRes,
               @DrawableRes int editIconRes,
                @DrawableRes int bigIconRes) {
        this.nameRes = nameRes;
        this.idRes = idRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.editIconRes = editIconRes;
        this.bigIconRes = bigIconRes;
    }

    /**
     * Returns null when no color has this id, and for 0, the id of items without one, such as a
     * submenu's own item.
     */
    static BrushColor fromPaintId(@IdRes int itemId) {
        for (BrushColor color : BrushColor.values()) {
            if (color.idRes == itemId && itemId != 0) {
                return color;
            }
        }

        return null;
    }

    static Brush fromColor(@NotNull Context context, @ColorInt int color) {
        // Exactly 0xffffff, white with zero alpha, maps to WHITE without resolving any resources.
        if (color == 0xffffff) {
            return WHITE.createBrush(context);
        }

        // The first match in declaration order wins. If nothing matches, the theme default is
        // returned.
        for (BrushColor brushColor : BrushColor.values()) {
            // ignore alpha
            if ((brushColor.resolveColor(context) & 0xffffff) == (color & 0xffffff)) {
                return brushColor.createBrush(context);
            }
        }

        return defaultFor(context);
    }

    static Brush defaultFor(@NotNull Context context) {
        // Night mode gets WHITE; otherwise BLACK.
        return (isNightMode(context) ? WHITE : BLACK).createBrush(context);
    }

    @ColorInt
    int resolveColor(@NotNull Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    static boolean isNightMode(@NotNull Context context) {
        return context.getResources().getBoolean(R.bool.is_night_mode);
    }

    /**
     * BLACK is unavailable in night mode and WHITE otherwise; every other color is always
     * available.
     */
    boolean isAvailableIn(@NotNull Context context) {
        if (isNightMode(context)) {
            return this != BLACK;
        } else {
            return this != WHITE;
        }
    }

    /**
     * Swaps BLACK and WHITE for the one isAvailableIn allows in the current theme; other colors
     * are returned unchanged.
     */
    BrushColor themeVariant(@NotNull Context context) {
        boolean isNightMode = isNightMode(context);
        if (isNightMode && this == BLACK) {
            return WHITE;
        } else if (!isNightMode && this == WHITE) {
            return BLACK;
        }

        return this;
    }

    Brush createBrush(@NotNull Context context) {
        return new Brush(context, this);
    }
}
