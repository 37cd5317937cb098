/*
 * Builds the settings screen in code: a padded vertical list inside a scroll view. It holds one
 * switch per boolean preference, a radio group for the picker mode and a spinner for the screen
 * timeout. Each control shows the stored value when it is built and writes back to its preference
 * as soon as it changes, so there is no save step.
 */
package com.rallatia.skyscrapers.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.puzzle.PickerMode;

import app.ui.BaseActivity;
import app.ui.BooleanPreference;
import app.ui.IntPreference;

/** One plain screen with the settings the puzzle screen reads. */
public final class SettingsActivity extends BaseActivity {
  private LinearLayout list;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    list = new LinearLayout(this);
    list.setOrientation(LinearLayout.VERTICAL);
    // Converts 16 dp to pixels, so at density 2.0 the padding is 32 px.
    int padding = Math.round(16 * getResources().getDisplayMetrics().density);
    list.setPadding(padding, padding, padding, padding);
    ScrollView scroll = new ScrollView(this);
    scroll.addView(list);
    setContentView(scroll);

    addSwitch(BooleanPreference.HIDE_INVALID_NUMBERS, R.string.setting_hide_invalid_numbers);
    addSwitch(BooleanPreference.HIDE_INVALID_NOTES, R.string.setting_hide_invalid_notes);
    addSwitch(BooleanPreference.FADE_SATISFIED_CONSTRAINTS, R.string.setting_fade_satisfied_constraints);
    addSwitch(BooleanPreference.FADE_SATISFIED_CONSTRAINTS_TAPPING, R.string.setting_fade_constraints_tapping);
    addSwitch(BooleanPreference.FILL_IN_NOTES_BY_DEFAULT, R.string.setting_fill_in_notes);
    addSwitch(BooleanPreference.SHOW_STOPWATCH, R.string.setting_show_stopwatch);

    RadioGroup pickerModes = new RadioGroup(this);
    for (PickerMode mode : PickerMode.values()) {
      RadioButton button = new RadioButton(this);
      // Each button needs its own id so the RadioGroup can keep exactly one of them checked.
      button.setId(View.generateViewId());
      button.setText(mode.getLabelResId());
      // The checked state is set before the listener is attached, so marking the current mode does
      // not save it again.
      button.setChecked(mode == PickerMode.resolveCurrent());
      button.setOnCheckedChangeListener((view, checked) -> {
        if (checked) {
          // When the user picks a mode, the button being unchecked also fires with checked false
          // and is ignored, so only the newly checked mode is saved.
          PickerMode.Companion.saveMode(mode);
        }
      });
      pickerModes.addView(button);
    }
    list.addView(pickerModes);

    TextView timeoutLabel = new TextView(this);
    timeoutLabel.setText(R.string.setting_screen_timeout);
    list.addView(timeoutLabel);
    // The minutes array and the label array must line up index for index, because spinner position
    // i stands for minutes[i].
    int[] minutes = getResources().getIntArray(R.array.screen_timeout_minutes);
    Spinner timeout = new Spinner(this);
    timeout.setAdapter(ArrayAdapter.createFromResource(
        this, R.array.screen_timeout_labels, android.R.layout.simple_spinner_dropdown_item));
    // If no entry equals the stored value, the spinner stays at its first item.
    for (int i = 0; i < minutes.length; i++) {
      if (minutes[i] == IntPreference.SCREEN_TIMEOUT_MINUTES.getValue()) {
        timeout.setSelection(i);
      }
    }
    timeout.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the minutes that belong to the picked label, not the position itself.
        IntPreference.SCREEN_TIMEOUT_MINUTES.setValue(minutes[position]);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {}
    });
    list.addView(timeout);
  }

  /**
   * The switch shows the preference's current value when built, and every toggle writes it at
   * once.
   */
  private void addSwitch(BooleanPreference preference, int labelRes) {
    SwitchMaterial toggle = new SwitchMaterial(this);
    toggle.setText(labelRes);
    toggle.setChecked(preference.getValue());
    toggle.setOnCheckedChangeListener((view, checked) -> preference.setValue(checked));
    list.addView(toggle);
  }
}
