/*
 * Pairs a BrushColor with the Context needed to turn it into a concrete color value. getColorValue
 * resolves the color resource through that context, and getThemeVariant swaps black and white to
 * suit the current night mode and wraps the result in a new Brush.
 */
package com.rallatia.skyscrapers.puzzle;

import android.content.Context;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;

public final class Brush {

    private final Context context;

    @NotNull
    private final BrushColor brushColor;

    @NotNull
    public final BrushColor getBrushColor() {
        return this.brushColor;
    }

    @ColorInt
    public final int getColorValue() {
        return this.brushColor.resolveColor(this.context);
    }

    @NotNull
    public final Brush getThemeVariant() {
        return this.brushColor.themeVariant(this.context).createBrush(this.context);
    }

    public Brush(@NotNull Context context, @NotNull BrushColor brushColor) {
        this.context = context;
        this.brushColor = brushColor;
    }

}
