/*
 * Holds one snapshot of a puzzle's editable state: the picks, colors, mini picks per cell, the
 * paint color and which constraints were faded by hand, so a whole board can be restored in one
 * step. The constructor keeps the given arrays as they are, and each getter returns that same
 * reference, so changing an array after building the snapshot changes the snapshot too.
 */
package com.rallatia.skyscrapers.puzzle;

import java.util.Arrays;

final class Bookmark {

    private final int[][] picks;
    private final int[][] colors;
    private final boolean[][][] miniPicks;
    private final int paintColor;
    private final boolean[][] manuallyFadedConstraints;

    Bookmark(int[][] picks,
             int[][] colors,
             boolean[][][] miniPicks,
             int paintColor,
             boolean[][] manuallyFadedConstraints) {
        this.picks = picks;
        this.colors = colors;
        this.miniPicks = miniPicks;
        this.paintColor = paintColor;
        this.manuallyFadedConstraints = manuallyFadedConstraints;
    }

    int[][] getColors() {
        return colors;
    }

    boolean[][] getManuallyFadedConstraints() {
        return manuallyFadedConstraints;
    }

    boolean[][][] getMiniPicks() {
        return miniPicks;
    }

    int getPaintColor() {
        return paintColor;
    }

    int[][] getPicks() {
        return picks;
    }

    @Override
    public String toString() {
        return "Bookmark{" +
                "picks=" + Arrays.toString(picks) +
                ", colors=" + Arrays.toString(colors) +
                ", miniPicks=" + Arrays.toString(miniPicks) +
                ", paintColor=" + paintColor +
                ", manuallyFadedConstraints=" + Arrays.toString(manuallyFadedConstraints) +
                '}';
    }
}
