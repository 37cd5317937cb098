/*
 * The launcher screen keeps the chosen puzzle type in preferences and rebuilds the Compose
 * selector, the summary text and the badge grid from them. Each of the selector's three callbacks
 * writes one preference through choose, which then redraws all three views. onResume redraws them
 * too, so changes made on other screens show up when the user returns. Tapping a badge opens that
 * puzzle, and the menu opens the statistics screen, the settings screen or the theme picker.
 */
package com.rallatia.skyscrapers.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.home.announcement.AnnouncementManager;
import com.rallatia.skyscrapers.home.announcement.AnnouncementView;
import com.rallatia.skyscrapers.puzzle.GameStateRepository;
import com.rallatia.skyscrapers.puzzle.PuzzleActivity;
import com.rallatia.skyscrapers.puzzle.PuzzleId;
import com.rallatia.skyscrapers.puzzle.PuzzleSpec;
import com.rallatia.skyscrapers.settings.SettingsActivity;

import app.puzzle.selector.PuzzleSpecSelectorKt;
import app.statistics.StatisticsActivity;
import app.ui.BaseActivity;
import app.ui.BooleanPreference;
import app.ui.IntPreference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import theme.ThemePickerDialog;
import z.Composer;
import z.ViewComposer;

/**
 * The launcher screen: the puzzle type chosen with the selector, its summary, the announcement card
 * and the type's puzzle badges, each opening its puzzle.
 */
public final class HomeActivity extends BaseActivity
    implements PuzzleBadgeAdapter.PuzzleClickListener {
  /**
   * Sets the number of columns in the badge grid and also divides the screen width to size each
   * badge, so a 1080 px wide screen gives 216 px cells.
   */
  private static final int COLUMNS = 5;

  private ViewComposer selector;
  private TextView summary;
  private AnnouncementView announcement;
  private RecyclerView badges;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
    // The first start turns on the settings and reveal-square announcements, once.
    if (!BooleanPreference.WELCOME_SHOWN.getValue()) {
      BooleanPreference.WELCOME_SHOWN.setValue(true);
      BooleanPreference.SHOW_SETTINGS_ANNOUNCEMENT.setValue(true);
      BooleanPreference.SHOW_NEW_REVEAL_SQUARE_ANNOUNCEMENT.setValue(true);
    }
    summary = findViewById(R.id.summary);
    announcement = findViewById(R.id.announcement);
    badges = findViewById(R.id.puzzle_badges);
    badges.setLayoutManager(new GridLayoutManager(this, COLUMNS));
    // Each callback writes its preference and then returns choose's Unit, as Function1 requires.
    Function1 onDimension = size -> choose(() -> IntPreference.GRID_SIZE.setValue((Integer) size));
    Function1 onDiagonal = on -> choose(() -> BooleanPreference.DIAGONAL.setValue((Boolean) on));
    // Parks are stored as a count, so the switch stores 1 when on and 0 when off.
    Function1 onParks = on -> choose(() -> IntPreference.NUM_PARKS.setValue((Boolean) on ? 1 : 0));
    // Nothing is composed here, and the first compose comes from onResume. The lambda calls
    // currentSpec each time it composes, so every selector.compose after a preference change shows
    // the new type.
    selector = new ViewComposer(findViewById(R.id.spec_selector), this, (composer, changed) -> {
      PuzzleSpecSelectorKt.PuzzleSpecSelector(
          currentSpec(), onDimension, onDiagonal, onParks, (Composer) composer, 0);
      return Unit.INSTANCE;
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    showPuzzleType();
    // A new AnnouncementManager chooses the card again on every resume.
    announcement.setAnnouncement(new AnnouncementManager(this).chooseAnnouncement());
  }

  /**
   * Runs the preference write first so that showPuzzleType reads the new value.
   */
  private Unit choose(Runnable change) {
    change.run();
    showPuzzleType();
    return Unit.INSTANCE;
  }

  /**
   * Reads the three preferences on every call instead of keeping a spec, so it always matches the
   * stored values.
   */
  private static PuzzleSpec currentSpec() {
    return new PuzzleSpec(IntPreference.GRID_SIZE.getValue(), IntPreference.NUM_PARKS.getValue(),
        BooleanPreference.DIAGONAL.getValue());
  }

  /** Shows the chosen type in the selector, the summary and the badges. */
  private void showPuzzleType() {
    PuzzleSpec spec = currentSpec();
    selector.compose();
    summary.setText(PuzzleDescriptions.describeSummary(
        this, spec.getDimension(), spec.isDiagonal(), spec.getNumParks()));
    summary.setContentDescription(PuzzleDescriptions.describeConfiguration(
        this, spec.getDimension(), spec.isDiagonal(), spec.getNumParks()));
    // This is integer division, so any leftover pixels are dropped: 1081 px across five columns
    // still gives 216 px cells.
    int cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
    // Each redraw replaces the adapter and its repository with new ones built for the current
    // spec.
    badges.setAdapter(
        new PuzzleBadgeAdapter(this, new GameStateRepository(this), spec, cellSize, COLUMNS));
  }

  @Override
  public void onPuzzleSelected(PuzzleId puzzleId) {
    PuzzleActivity.start(this, puzzleId);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_home, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.statistics) {
      startActivity(new Intent(this, StatisticsActivity.class));
    } else if (id == R.id.settings) {
      startActivity(new Intent(this, SettingsActivity.class));
    } else if (id == R.id.change_theme) {
      ThemePickerDialog.newInstance("home").show(getSupportFragmentManager(), "Change-Theme");
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }
}
