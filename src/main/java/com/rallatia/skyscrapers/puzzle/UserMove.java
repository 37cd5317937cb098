/*
 * Defines the undoable moves a player makes on a GameState; each move keeps what it needs to set
 * the state back and to apply itself again. A history reverts a move by calling undo and applies
 * it again by calling redo, so the pair must leave the state as it was before and after the move.
 * Two Gson factories turn stored moves back into the right classes by a type label. One uses the
 * simple class names, and the other uses one-letter labels for six of the seven types.
 */
package com.rallatia.skyscrapers.puzzle;

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

import org.jetbrains.annotations.NotNull;

import app.ui.BooleanPreference;

import java.util.Arrays;

/**
 * A UserMove represents a user action that can be undone and redone.
 *
 * @see GameState
 */
public interface UserMove {

    /**
     * An object used to (de)serialize {@code UserMove} objects to and from JSON format
     */
    RuntimeTypeAdapterFactory<UserMove> TYPE_ADAPTER_FACTORY =
            RuntimeTypeAdapterFactory
                    .of(UserMove.class)
                    .registerSubtype(PickMove.class)
                    .registerSubtype(MiniPickMove.class)
                    .registerSubtype(MiniClearMove.class)
                    .registerSubtype(ResetMove.class)
                    .registerSubtype(ChangePaintMove.class)
                    .registerSubtype(ApplyBookmarkMove.class)
                    .registerSubtype(FadeConstraintMove.class)
            ;

    /**
     * Registers the move types under short type labels.
     */
    RuntimeTypeAdapterFactory<UserMove> OLD_TYPE_ADAPTER_FACTORY =
            RuntimeTypeAdapterFactory
                    .of(UserMove.class)
                    .registerSubtype(ApplyBookmarkMove.class, "a")
                    .registerSubtype(ChangePaintMove.class, "b")
                    .registerSubtype(MiniClearMove.class, "c")
                    .registerSubtype(MiniPickMove.class, "d")
                    .registerSubtype(PickMove.class, "e")
                    .registerSubtype(ResetMove.class, "f");

    /**
     * Undoes the user's move.
     */
    void undo(@NotNull GameState state);

    /**
     * Re-does the user's move.
     */
    void redo(@NotNull GameState state);


    /**
     * A single pick, either adding, removing or replacing an existing pick if present.
     *
     * @see GameState#setPick(int, int, int)
     */
    final class PickMove implements UserMove {

        /** position of the pick */
        final int x, y;
        /**
         * Both values are stored whole, so undo and redo set the cell outright and give the same
         * result however often they are repeated.
         */
        final int previousValue, newValue;

        @Override
        public void undo(@NotNull GameState state) {
            state.setPick(x, y, previousValue);
        }

        @Override
        public void redo(@NotNull GameState state) {
            state.setPick(x, y, newValue);
        }

        PickMove(int x, int y, int previousValue, int newValue) {
            this.x = x;
            this.y = y;
            this.previousValue = previousValue;
            this.newValue = newValue;
        }

        @Override
        public String toString() {
            return "PickMove{" +
                    "x=" + x +
                    ", y=" + y +
                    ", previousValue=" + previousValue +
                    ", newValue=" + newValue +
                    '}';
        }
    }

    /**
     * Toggles a single mini pick in a cell.
     *
     * @see GameState#toggleMiniPick(int, int, int)
     */
    final class MiniPickMove implements UserMove {

        /** position of the pick */
        final int x, y;
        /**
         * Undo and redo both toggle this same value, so they only cancel out when called in strict
         * alternation; two undos in a row would put the mini pick back.
         */
        final int value;

        @Override
        public void undo(@NotNull GameState state) {
            state.toggleMiniPick(x, y, value);
        }

        @Override
        public void redo(@NotNull GameState state) {
            state.toggleMiniPick(x, y, value);
        }

        MiniPickMove(int x, int y, int value) {
            this.x = x;
            this.y = y;
            this.value = value;
        }

        @Override
        public String toString() {
            return "MiniPickMove{" +
                    "x=" + x +
                    ", y=" + y +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * Clears the mini picks of a cell.
     *
     * @see GameState#toggleMiniPick(int, int, int)
     * @see GameState#setMiniPicks(int, int, boolean[])
     */
    final class MiniClearMove implements UserMove {

        /** position of the cell */
        final int x, y;
        /**
         * Undo writes this array back through setMiniPicks, while redo passes value 0 to
         * toggleMiniPick and leaves the clearing to GameState. The array is held by reference, so
         * a later change to it changes what undo restores.
         */
        final boolean[] previousValues;

        @Override
        public void undo(@NotNull GameState state) {
            state.setMiniPicks(x, y, previousValues);
        }

        @Override
        public void redo(@NotNull GameState state) {
            state.toggleMiniPick(x, y, 0);
        }

        MiniClearMove(int x, int y, boolean[] previousValues) {
            this.x = x;
            this.y = y;
            this.previousValues = previousValues;
        }

        @Override
        public String toString() {
            return "MiniClearMove{" +
                    "x=" + x +
                    ", y=" + y +
                    ", previousValues=" + Arrays.toString(previousValues) +
                    '}';
        }
    }

    /**
     * Clears the whole grid, filling in all notes if that preference is set.
     *
     * @see GameState#restoreFrom(Bookmark)
     * @see Bookmark
     */
    final class ResetMove implements UserMove {

        /**
         * A full snapshot taken before the reset, so undo restores every cell, color and faded
         * constraint in one call.
         */
        final Bookmark previous;

        @Override
        public void undo(@NotNull GameState state) {
            state.restoreFrom(previous);
        }

        @Override
        public void redo(@NotNull GameState state) {
            // The notes preference is read when redo runs, not when the move was first made, so
            // redoing after the setting changes gives a different grid.
            state.clearAll();

            if (BooleanPreference.FILL_IN_NOTES_BY_DEFAULT.getValue()) {
                state.setAllMiniPicks(true);
            }
        }

        ResetMove(Bookmark previous) {
            this.previous = previous;
        }

        @Override
        public String toString() {
            return "ResetMove{" +
                    "previous=" + previous +
                    '}';
        }
    }

    /**
     * Changes the current brush paint color.
     *
     * @see GameState#setPaintColor(int)
     */
    final class ChangePaintMove implements UserMove {

        /**
         * Stored as plain color ints, so each direction sets the paint color outright.
         */
        final int previousColor, newColor;

        @Override
        public void undo(@NotNull GameState state) {
            state.setPaintColor(previousColor);
        }

        @Override
        public void redo(@NotNull GameState state) {
            state.setPaintColor(newColor);
        }

        ChangePaintMove(int previousColor, int newColor) {
            this.previousColor = previousColor;
            this.newColor = newColor;
        }

        @Override
        public String toString() {
            return "ChangePaintMove{" +
                    "previousColor=" + previousColor +
                    ", newColor=" + newColor +
                    '}';
        }
    }

    /**
     * Applies the given {@link Bookmark} to the game state.
     *
     * @see GameState#restoreFrom(Bookmark)
     * @see Bookmark
     */
    final class ApplyBookmarkMove implements UserMove {

        /**
         * Both sides are full snapshots, so undo and redo do not depend on the state they are
         * applied to.
         */
        final Bookmark previous, newBookmark;

        @Override
        public void undo(@NotNull GameState state) {
            state.restoreFrom(previous);
        }

        @Override
        public void redo(@NotNull GameState state) {
            state.restoreFrom(newBookmark);
        }

        ApplyBookmarkMove(Bookmark previous, Bookmark newBookmark) {
            this.previous = previous;
            this.newBookmark = newBookmark;
        }

        @Override
        public String toString() {
            return "ApplyBookmarkMove{" +
                    "previous=" + previous +
                    ", newBookmark=" + newBookmark +
                    '}';
        }
    }

    /**
     * Fade or unfade a constraint.
     */
    final class FadeConstraintMove implements UserMove {

        final PuzzleItem.Constraint constraint;

        /**
         * This is the state redo sets, and undo sets the opposite, so undo assumes the constraint
         * was in the other state before the move. For example, with faded true, redo fades the
         * constraint and undo unfades it.
         */
        final boolean faded;

        @Override
        public void undo(@NotNull GameState state) {
            state.setConstraintFaded(constraint, !faded);
        }

        @Override
        public void redo(@NotNull GameState state) {
            state.setConstraintFaded(constraint, faded);
        }

        FadeConstraintMove(PuzzleItem.Constraint constraint, boolean faded) {
            this.constraint = constraint;
            this.faded = faded;
        }

        @Override
        public String toString() {
            return "FadeConstraintMove{" +
                    "constraint=" + constraint +
                    ", faded=" + faded +
                    '}';
        }
    }
}
