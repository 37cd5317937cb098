/*
 * Models the two kinds of item a puzzle board exposes as subclasses of one base type: a grid
 * square addressed by column and row, and a constraint addressed by direction and index. Callers
 * branch on the kind with dispatch, which hands the item to one of two handlers, and test a
 * square's position with isAt. Both subclasses compare and hash by their two integers, so items
 * with equal numbers are equal and work as map keys or set members.
 */
package com.rallatia.skyscrapers.puzzle;

import android.graphics.Point;

import androidx.core.util.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PuzzleItem {

    public static final Companion Companion = new Companion();

    /**
     * The private constructor lets only the nested Square and Constraint classes extend this type.
     */
    private PuzzleItem() {
    }

    /**
     * Exactly one handler runs for a Square or a Constraint, and the handler for the other kind is
     * not called.
     */
    public final void dispatch(
            Consumer<Square> squareHandler,
            Consumer<Constraint> constraintHandler) {
        if (this instanceof Square) {
            squareHandler.accept((Square) this);
        } else if (this instanceof Constraint) {
            constraintHandler.accept((Constraint) this);
        }
    }

    /**
     * Only a Square can match: a Constraint, or a null location, always gives false. The point's x
     * is compared with the column and its y with the row.
     */
    public final boolean isAt(@Nullable Point location) {
        if (location == null) {
            return false;
        }

        if (this instanceof Square &&
                ((Square) this).getColumn() == location.x &&
                ((Square) this).getRow() == location.y) {
            return true;
        }

        return false;
    }

    public static final class Companion {

        private Companion() {
        }
    }

    public static final class Square extends PuzzleItem {

        private final int column;

        private final int row;

        public final int getColumn() {
            return column;
        }

        public final int getRow() {
            return row;
        }

        @NotNull
        public final Point toPoint() {
            return new Point(column, row);
        }

        public Square(int column, int row) {
            super();
            this.column = column;
            this.row = row;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other)
                return true;
            if (!(other instanceof Square))
                return false;
            Square square = (Square) other;
            if (this.column != square.column)
                return false;
            return this.row == square.row;
        }

        /**
         * For example, column 2 and row 3 hash to 65.
         */
        public int hashCode() {
            return (this.column * 31) + this.row;
        }

        @NotNull
        public String toString() {
            return "Square(x=" + this.column + ", y=" + this.row + ")";
        }
    }

    public static final class Constraint extends PuzzleItem {

        private final int direction;

        private final int index;

        public final int getDirection() {
            return direction;
        }

        public final int getIndex() {
            return index;
        }

        public Constraint(int direction, int index) {
            super();
            this.direction = direction;
            this.index = index;
        }

        /**
         * A Constraint never equals a Square, even with the same two numbers, since each equals
         * checks its own class.
         */
        public boolean equals(@Nullable Object other) {
            if (this == other)
                return true;
            if (!(other instanceof Constraint))
                return false;
            Constraint constraint = (Constraint) other;
            if (this.direction != constraint.direction)
                return false;
            return this.index == constraint.index;
        }

        public int hashCode() {
            return (this.direction * 31) + this.index;
        }

        @NotNull
        public String toString() {
            return "Constraint(direction=" + this.direction + ", index=" + this.index + ")";
        }
    }
}
