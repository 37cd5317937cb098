/*
 * Each constant is one boolean setting in the app's shared preferences, stored under its key. Its
 * default, false unless given, applies while the key is absent. Reads go to SharedPreferences
 * every time and writes use apply. prefs is read for each constant when the enum initializes, so
 * the application's preferences must exist before any constant is first used.
 */
package app.ui;

import android.content.SharedPreferences;

import com.rallatia.skyscrapers.SkyscrapersApplication;

public enum BooleanPreference {

    DIAGONAL("diagonal"),
    WELCOME_SHOWN("welcomeShown"),
    HIDE_INVALID_NUMBERS("hideInvalidNumbers", true),
    FADE_SATISFIED_CONSTRAINTS("fadeSatisfiedConstraints"),
    HIDE_INVALID_NOTES("hideInvalidNotes", true),
    SHOW_SETTINGS_ANNOUNCEMENT("showSettingsAnnouncement"),
    TOGGLE_MODE_LONG_PRESS_GOT_IT("togglemodelongpressgotit"),
    FILL_IN_NOTES_BY_DEFAULT("fillInNotesByDefault"),
    FADE_SATISFIED_CONSTRAINTS_TAPPING("fadeSatisfiedConstraintsTapping"),
    RATING_ANNOUNCEMENT_SHOWN("rating_announcement_shown"),
    SHOW_STOPWATCH("show_stopwatch", true),
    SHOW_NEW_REVEAL_SQUARE_ANNOUNCEMENT("showRevealSquareAnnouncement");

    private final String key;
    private final boolean defaultValue;
    /**
     * Evaluated once per constant at enum initialization, not on each access.
     */
    private final SharedPreferences prefs = SkyscrapersApplication.getPreferences();

    BooleanPreference(String key) {
        this(key, false);
    }

    BooleanPreference(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean getValue() {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getKey() {
        return key;
    }

    public void setValue(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getValue already sees the new value.
        editor.apply();
    }

    /**
     * Example: with no stored value, HIDE_INVALID_NUMBERS reads its default true, so toggle stores
     * false.
     */
    public void toggle() {
        setValue(!getValue());
    }
}
