/*
 * Robolectric tests that change settings through the settings screen's views, then open a puzzle
 * screen to check that each change takes effect there. openPuzzle builds a PuzzleActivity for
 * PuzzleSpec(4, 0, false) at index 0. It then idles the main looper so work posted during setup
 * has run before views are read. The preferences are static, so each test sets the values it
 * depends on before acting.
 */
package com.rallatia.skyscrapers.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.Views;
import com.rallatia.skyscrapers.puzzle.PickerMode;
import com.rallatia.skyscrapers.puzzle.PuzzleActivity;
import com.rallatia.skyscrapers.puzzle.PuzzleId;
import com.rallatia.skyscrapers.puzzle.PuzzleSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.BooleanPreference;
import app.ui.IntPreference;

/** Settings changed on the settings screen change what the puzzle screen does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
  private static PuzzleActivity openPuzzle() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
        .putExtra("id", PuzzleId.create(new PuzzleSpec(4, 0, false), 0));
    PuzzleActivity puzzle = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return puzzle;
  }

  @Test
  public void theSwitchesChangeTheTitleAndTheSettingsAreReachedFromThePuzzleMenu() {
    // Starts with the stopwatch shown, so one click on its switch must turn the preference to
    // false.
    BooleanPreference.SHOW_STOPWATCH.setValue(true);
    PuzzleActivity puzzle = openPuzzle();
    shadowOf(puzzle).clickMenuItem(R.id.settings);
    Intent settingsIntent = shadowOf(puzzle).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());

    SettingsActivity settings =
        Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
    View root = settings.findViewById(android.R.id.content);
    CompoundButton stopwatch = (CompoundButton) Views.withText(root,
        settings.getString(R.string.setting_show_stopwatch));
    stopwatch.performClick();
    assertFalse(BooleanPreference.SHOW_STOPWATCH.getValue());
    CompoundButton hideNotes = (CompoundButton) Views.withText(root,
        settings.getString(R.string.setting_hide_invalid_notes));
    hideNotes.performClick();
    // This preference is not set first, so the test compares it with the switch's state after the
    // click rather than with a fixed value.
    assertEquals(hideNotes.isChecked(), BooleanPreference.HIDE_INVALID_NOTES.getValue());
    shadowOf(settings).clickMenuItem(android.R.id.home);
    assertTrue(settings.isFinishing());

    Toolbar toolbar = openPuzzle().findViewById(R.id.toolbar);
    // A fresh puzzle screen, opened with the stopwatch now off, must show exactly "Puzzle 1" as
    // its title for index 0.
    assertEquals("Puzzle 1", toolbar.getTitle().toString());
  }

  @Test
  public void thePickerModeAndTheScreenTimeoutReachThePuzzleScreen() {
    // Stores the opposite of what the clicks below choose, docked and 0 minutes, so the asserts
    // prove that the settings screen wrote the new values.
    PickerMode.Companion.saveMode(PickerMode.DOCKED);
    IntPreference.SCREEN_TIMEOUT_MINUTES.setValue(0);
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    View root = settings.findViewById(android.R.id.content);
    Views.withText(root, settings.getString(R.string.number_picker_mode_floating)).performClick();
    assertEquals(PickerMode.FLOATING, PickerMode.resolveCurrent());
    Spinner timeout = (Spinner) Views.find(root, view -> view instanceof Spinner);
    timeout.setSelection(4);
    // Spinner selections are reported through the main looper, so it is idled before the stored
    // value is read; entry 4 is expected to store -1.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(-1, IntPreference.SCREEN_TIMEOUT_MINUTES.getValue());

    PuzzleActivity puzzle = openPuzzle();
    // Floating mode hides the docked picker, and -1 minutes is expected to keep the screen on.
    assertEquals(View.GONE, puzzle.findViewById(R.id.docked_picker).getVisibility());
    assertNotEquals(0,
        puzzle.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }
}
