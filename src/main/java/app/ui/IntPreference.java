/*
 * Each constant is one int setting in shared preferences under its key. Its default comes from a
 * provider invoked on each read: a constant via ConstantIntDefault, 0 when none is given, or
 * PickerModeDefault for PICKER_MODE. Writes use apply.
 */
package app.ui;

import android.content.SharedPreferences;

import com.rallatia.skyscrapers.SkyscrapersApplication;

import kotlin.jvm.functions.Function0;

public enum IntPreference {

    GRID_SIZE("gridSize", 4),
    NUM_PARKS("numParks", 0),
    ENGAGEMENT_SCORE("engagement_score"),
    RATING_ANNOUNCEMENT_MIN_SCORE("rating_announcement_min_score", 60),
    SCREEN_TIMEOUT_MINUTES("screen_timeout_minutes", 0),
    PICKER_MODE("picker_mode", PickerModeDefault.INSTANCE);

    private final String key;
    private final Function0<Integer> defaultProvider;
    private final SharedPreferences prefs = SkyscrapersApplication.getPreferences();

    IntPreference(String key, final int defaultValue) {
        this(key, new ConstantIntDefault(defaultValue));
    }

    IntPreference(String key) {
        this(key, 0);
    }

    IntPreference(String key, Function0<Integer> defaultProvider) {
        this.key = key;
        this.defaultProvider = defaultProvider;
    }

    /**
     * Read, add and store. With ENGAGEMENT_SCORE unset, the read gives the default 0 and
     * increment(5) stores 5. The sum wraps on int overflow.
     */
    public void increment(int increment) {
        setValue(getValue() + increment);
    }

    public int getValue() {
        // The provider runs on every read, even when a stored value exists, so PICKER_MODE reads
        // its resource each time.
        return prefs.getInt(key, defaultProvider.invoke());
    }

    public String getKey() {
        return key;
    }

    public void setValue(int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
