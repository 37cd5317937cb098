/*
 * Holds one clue array per side of the board (left, top, right, bottom); Puzzle assigns them
 * directly through package access, and Gson fills them when a puzzle is read from JSON. Getters
 * return the stored arrays themselves, so a caller's writes change this object. Equality and
 * hashing compare the arrays' contents side by side, and a null array matches only null.
 */
package com.rallatia.skyscrapers.model;

import java.util.Arrays;

/**
 * A collection of constraints imposed by a puzzle.
 */
public final class Constraints {
    int[] left;
    int[] top;
    int[] right;
    int[] bottom;

    public int[] getBottom() {
        return bottom;
    }

    public int[] getLeft() {
        return left;
    }

    public int[] getRight() {
        return right;
    }

    public int[] getTop() {
        return top;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Constraints that = (Constraints) o;

        if (!Arrays.equals(left, that.left)) return false;
        if (!Arrays.equals(top, that.top)) return false;
        if (!Arrays.equals(right, that.right)) return false;
        return Arrays.equals(bottom, that.bottom);
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(left);
        result = 31 * result + Arrays.hashCode(top);
        result = 31 * result + Arrays.hashCode(right);
        result = 31 * result + Arrays.hashCode(bottom);
        return result;
    }
}
