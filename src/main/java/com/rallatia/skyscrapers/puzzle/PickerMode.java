/*
 * Two picker placements, each with a stored int and a label string resource. The chosen mode is
 * cached in a static field: loadSaved returns the cache or, on first use, reads
 * IntPreference.PICKER_MODE, maps it with fromValue and caches it. saveMode updates the cache and
 * the preference together, while setCurrent alone changes only the cache.
 */
package com.rallatia.skyscrapers.puzzle;

import com.rallatia.skyscrapers.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.ui.IntPreference;

public enum PickerMode {
    DOCKED(0, R.string.number_picker_mode_docked),
    FLOATING(1, R.string.number_picker_mode_floating);

    public static final Companion Companion = new Companion(null);
    /**
     * Null until loadSaved or setCurrent runs.
     */
    private static PickerMode current;
    private final int labelResId;
    private final int value;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PickerMode loadSaved() {
            PickerMode mode = PickerMode.getCurrent();
            if (mode != null) {
                return mode;
            }
            mode = fromValue(IntPreference.PICKER_MODE.getValue());
            PickerMode.setCurrent(mode);
            return mode;
        }

        /**
         * Linear search over values(); a stored number that matches no mode, such as 5, falls back
         * to DOCKED.
         */
        public final PickerMode fromValue(int value) {
            Object next;
            PickerMode[] modes = PickerMode.values();
            int i = 0;
            int length = modes.length;

            while (true) {
                if (i >= length) {
                    next = null;
                    break;
                }

                PickerMode mode = modes[i];
                if (!(mode.getValue() == value)) {
                    ++i;
                    continue;
                }

                next = mode;
                break;
            }

            PickerMode it = (PickerMode) next;
            return it == null ? PickerMode.DOCKED : it;
        }

        public final void saveMode(PickerMode value) {
            // A null mode is rejected with an exception before any state changes.
            Intrinsics.checkNotNullParameter(value, "value");
            PickerMode.setCurrent(value);
            IntPreference.PICKER_MODE.setValue(value.getValue());
        }
    }

    public static final PickerMode getCurrent() {
        return current;
    }

    public static final void setCurrent(PickerMode mode) {
        current = mode;
    }

    public static final PickerMode resolveCurrent() {
        return Companion.loadSaved();
    }

    public final int getLabelResId() {
        return labelResId;
    }

    /**
     * Number written to the preference; fromValue maps it back to a mode.
     */
    public final int getValue() {
        return value;
    }

    PickerMode(int value, int labelResId) {
        this.value = value;
        this.labelResId = labelResId;
    }
}
