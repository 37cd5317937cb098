/*
 * Messages aimed at the picker, each tagged with the PuzzleId it belongs to. CancelRequest and
 * DismissRequest carry nothing else, while ShowRequest adds the position, background style,
 * listener and key validity that NumberPicker.show reads.
 */
package com.rallatia.skyscrapers.puzzle;

public abstract class PickerRequest {
    private final PuzzleId id;

    PuzzleId getId() {
        return id;
    }

    PickerRequest(PuzzleId puzzleId) {
        id = puzzleId;
    }

    @Override
    public String toString() {
        // Prints the simple class name with the id's string form in quotes, so the three request
        // kinds can be told apart in logs.
        return getClass().getSimpleName() + "{" +
                "puzzleId='" + id + '\'' +
                '}';
    }

    static final class CancelRequest extends PickerRequest {

        CancelRequest(PuzzleId id) {
            super(id);
        }
    }

    static final class DismissRequest extends PickerRequest {
        DismissRequest(PuzzleId id) {
            super(id);
        }
    }

    public static final class ShowRequest extends PickerRequest {
        /**
         * A negative x or y makes NumberPicker.show leave the card untranslated instead of placing
         * it.
         */
        private final float x;
        private final float y;
        private final boolean selectableBackground;
        private final NumberPicker.ValuePickListener listener;
        /**
         * Stored and returned as the same array, not a copy; NumberPicker.show reads index 0 for X
         * and 1 upward for digits.
         */
        private final boolean[] validity;

        NumberPicker.ValuePickListener getListener() {
            return listener;
        }

        public boolean[] getValidity() {
            return validity;
        }

        float getX() {
            return x;
        }

        float getY() {
            return y;
        }

        public boolean isSelectableBackground() {
            return selectableBackground;
        }

        ShowRequest(PuzzleId puzzleId, float x, float y, boolean selectableBackground, NumberPicker.ValuePickListener listener, boolean[] validity) {
            super(puzzleId);
            this.x = x;
            this.y = y;
            this.selectableBackground = selectableBackground;
            this.listener = listener;
            this.validity = validity;
        }
    }
}
