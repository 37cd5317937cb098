/*
 * Drives the launcher activity under Robolectric: each test launches it through setup, taps views,
 * and reads back text, badge state, announcements and started intents. Preferences and BuyPrompt
 * are shared state, so start puts them in a known state: welcome done, 4×4 without diagonals, no
 * announcements and no buy prompt. pause().resume() makes the activity refresh after data or
 * preferences change outside it.
 */
package com.rallatia.skyscrapers.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.Views;
import com.rallatia.skyscrapers.home.announcement.AnnouncementView;
import com.rallatia.skyscrapers.puzzle.PuzzleActivity;
import com.rallatia.skyscrapers.puzzle.PuzzleId;
import com.rallatia.skyscrapers.puzzle.PuzzleScreen;
import com.rallatia.skyscrapers.puzzle.PuzzleSpec;
import com.rallatia.skyscrapers.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.statistics.StatisticsActivity;
import app.ui.BooleanPreference;
import app.ui.IntPreference;
import purchase.BuyPrompt;

/** The launcher screen: the puzzle type, its badges and the announcements. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
  private ActivityController<HomeActivity> controller;
  private HomeActivity home;

  @Before
  public void start() {
    BooleanPreference.WELCOME_SHOWN.setValue(true);
    IntPreference.GRID_SIZE.setValue(4);
    BooleanPreference.DIAGONAL.setValue(false);
    BooleanPreference.SHOW_SETTINGS_ANNOUNCEMENT.setValue(false);
    BooleanPreference.SHOW_NEW_REVEAL_SQUARE_ANNOUNCEMENT.setValue(false);
    BuyPrompt.INSTANCE.confirmStartedPurchase(BuyPrompt.State.DO_NOT_SHOW);
    IntPreference.ENGAGEMENT_SCORE.setValue(0);
  }

  private void launch() {
    // setup drives create, start and resume; idle then runs whatever those steps posted.
    controller = Robolectric.buildActivity(HomeActivity.class).setup();
    home = controller.get();
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private RecyclerView badges() {
    RecyclerView badges = home.findViewById(R.id.puzzle_badges);
    // A RecyclerView binds rows only after layout, so it is measured and laid out at 320×4000 to
    // bind the badges at positions 0 to 2 for findViewHolderForAdapterPosition.
    badges.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    badges.layout(0, 0, 320, 4000);
    return badges;
  }

  private String summary() {
    return ((TextView) home.findViewById(R.id.summary)).getText().toString();
  }

  /** The selector's view whose text is the given one. */
  private View selectorView(String text) {
    return Views.withText(home.findViewById(R.id.spec_selector), text);
  }

  private static View switchIn(View view) {
    // ToggleButton is itself a CompoundButton, so toggles are excluded to reach the selector's
    // switch.
    return Views.find(view, found -> found instanceof CompoundButton
        && !(found instanceof android.widget.ToggleButton));
  }

  @Test
  public void startsOnTheChosenTypeAndABadgeOpensItsPuzzle() {
    launch();
    assertEquals("4×4 puzzles", summary());
    // There are 25 puzzles per type, and the badge at position 2 must open PuzzleActivity for
    // puzzle index 2 of the 4×4 type without diagonals.
    assertEquals(25, badges().getAdapter().getItemCount());
    badges().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card_view)
        .performClick();
    // Robolectric records started intents instead of launching them, and getNextStartedActivity
    // takes the oldest one off that queue.
    Intent started = shadowOf(home).getNextStartedActivity();
    assertEquals(PuzzleActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(PuzzleId.create(new PuzzleSpec(4, 0, false), 2),
        started.getParcelableExtra("id"));
  }

  @Test
  public void theSelectorChangesTheTypeTheSummaryAndTheBadges() {
    launch();
    selectorView("6").performClick();
    idle();
    assertEquals(6, IntPreference.GRID_SIZE.getValue());
    assertEquals("6×6 puzzles", summary());
    assertEquals(home.getString(R.string.a11y_current_puzzle_configuration, 6),
        home.findViewById(R.id.summary).getContentDescription().toString());

    // The switch turns diagonals on for the current size, and the summary text follows.
    switchIn(home.findViewById(R.id.spec_selector)).performClick();
    idle();
    assertEquals(true, BooleanPreference.DIAGONAL.getValue());
    assertEquals("6×6 puzzles with diagonals", summary());
    assertEquals(true, ((CompoundButton) switchIn(home.findViewById(R.id.spec_selector)))
        .isChecked());
  }

  @Test
  public void solvedAndStartedPuzzlesShowOnTheirBadges() {
    launch();
    com.rallatia.skyscrapers.puzzle.GameStateRepository repository =
        new com.rallatia.skyscrapers.puzzle.GameStateRepository(home);
    PuzzleId first = PuzzleId.create(new PuzzleSpec(4, 0, false), 0);
    // These games are saved after launch, so pause and resume are needed for the badges to pick
    // them up.
    com.rallatia.skyscrapers.puzzle.Games.saveSolved(repository, first);
    com.rallatia.skyscrapers.puzzle.Games.saveStarted(repository,
        PuzzleId.create(new PuzzleSpec(4, 0, false), 1));
    controller.pause().resume();
    idle();
    View solved = badges().findViewHolderForAdapterPosition(0).itemView;
    // Accessibility numbers are one based: position 0 is read as puzzle 1.
    assertEquals(home.getString(R.string.a11y_puzzle_x_completed, 1),
        solved.findViewById(R.id.card_view).getContentDescription().toString());
    assertEquals(ContextCompat.getColor(home, R.color.puzzleComplete),
        ((ColorDrawable) solved.findViewById(R.id.number_text).getBackground()).getColor());
    View started = badges().findViewHolderForAdapterPosition(1).itemView;
    assertEquals(home.getString(R.string.a11y_puzzle_x_started, 2),
        started.findViewById(R.id.card_view).getContentDescription().toString());
    // A puzzle with nothing saved has no background behind its number.
    assertNull(badges().findViewHolderForAdapterPosition(2).itemView
        .findViewById(R.id.number_text).getBackground());

    // A badge's preview taken for a puzzle with nothing saved holds no puzzle.
    com.rallatia.skyscrapers.puzzle.PuzzleView preview = solved.findViewById(R.id.puzzle_view);
    assertEquals(false, preview.loadPuzzle(PuzzleId.create(new PuzzleSpec(4, 0, false), 2))
        .isPresent());
  }

  private AnnouncementView announcement() {
    return home.findViewById(R.id.announcement);
  }

  private void click(int buttonId) {
    announcement().findViewById(buttonId).performClick();
    idle();
  }

  private String message() {
    return ((TextView) announcement().findViewById(R.id.announcement_message)).getText().toString();
  }

  private String title() {
    return ((TextView) announcement().findViewById(R.id.announcement_title)).getText().toString();
  }

  @Test
  public void theFirstStartShowsTheSettingsThenTheRevealAnnouncementOnce() {
    // With the welcome not yet shown, the settings announcement comes first. A positive answer
    // hides it, and the next resume brings the reveal-square announcement.
    BooleanPreference.WELCOME_SHOWN.setValue(false); // a fresh install
    launch();
    assertEquals(home.getString(R.string.new_settings_announcement), message());
    click(R.id.announcement_button_positive);
    assertEquals(SettingsActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    assertEquals(View.GONE, announcement().getVisibility());
    controller.pause().resume();
    assertEquals(home.getString(R.string.new_reveal_square_announcement), message());
    click(R.id.announcement_button_positive);
    assertEquals(View.GONE, announcement().getVisibility());
    controller.pause().stop().destroy();
    // Once both are answered, a restart shows none.
    launch(); // a restart
    assertEquals(View.GONE, announcement().getVisibility());

    BooleanPreference.WELCOME_SHOWN.setValue(false); // a second fresh install
    launch();
    // Dismissing the settings announcement with the negative button still leads to the
    // reveal-square one on the next resume.
    click(R.id.announcement_button_negative);
    controller.pause().resume();
    assertEquals(home.getString(R.string.new_reveal_square_announcement), message());
  }

  @Test
  public void theBuyPromptOpensTheStoreOrIsPutOff() {
    // SHOW puts the buy prompt up on launch. Positive opens the paid package's store page and sets
    // DO_NOT_SHOW; negative sets NEVER_SHOW and the prompt stays hidden; neutral sets DO_NOT_SHOW.
    BuyPrompt.INSTANCE.confirmStartedPurchase(BuyPrompt.State.SHOW);
    launch();
    assertEquals(home.getString(R.string.buy_prompt_title), title());
    click(R.id.announcement_button_positive);
    Intent store = shadowOf(home).getNextStartedActivity();
    assertEquals(Uri.parse("market://details?id=com.rallatia.skyscrapers.paid"), store.getData());
    assertEquals(BuyPrompt.State.DO_NOT_SHOW, BuyPrompt.INSTANCE.getPrompt());
    assertEquals(View.GONE, announcement().getVisibility());

    BuyPrompt.INSTANCE.confirmStartedPurchase(BuyPrompt.State.SHOW);
    controller.pause().resume();
    click(R.id.announcement_button_negative);
    assertEquals(BuyPrompt.State.NEVER_SHOW, BuyPrompt.INSTANCE.getPrompt());
    controller.pause().resume();
    assertEquals(View.GONE, announcement().getVisibility());

    BuyPrompt.INSTANCE.confirmStartedPurchase(BuyPrompt.State.SHOW);
    controller.pause().resume();
    click(R.id.announcement_button_neutral);
    assertEquals(BuyPrompt.State.DO_NOT_SHOW, BuyPrompt.INSTANCE.getPrompt());
    // The store intent from the positive answer was already taken off the queue, so null here
    // means the neutral answer started nothing.
    assertNull(shadowOf(home).getNextStartedActivity());
  }

  /**
   * Counts the puzzles solved so far across solve calls, so each call opens fresh puzzle indices,
   * starting at 0.
   */
  private int solved;

  /** Opens the next 4×4 puzzles and solves them on the puzzle screen. */
  private void solve(int count) {
    for (int i = 0; i < count; i++) {
      new PuzzleScreen(PuzzleId.create(new PuzzleSpec(4, 0, false), solved++)).solve();
    }
  }

  @Test
  public void solvesBringTheRatingRequestAtTwelveAndTheBuyPromptAtSixteen() {
    BooleanPreference.RATING_ANNOUNCEMENT_SHOWN.setValue(false);
    // The touchscreen feature is reported as present for the whole test.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, true);
    solve(11);
    launch();
    // Eleven solves bring no announcement; the twelfth brings the rating request on the next
    // resume.
    assertEquals(View.GONE, announcement().getVisibility());
    solve(1);
    controller.pause().resume();
    assertEquals(home.getString(R.string.rating_title), title());
    click(R.id.announcement_button_negative);
    controller.pause().resume();
    assertEquals(View.GONE, announcement().getVisibility());

    // Clearing the flag brings the request back. Its positive answer opens this app's own store
    // page and hides the announcement.
    BooleanPreference.RATING_ANNOUNCEMENT_SHOWN.setValue(false); // not answered yet
    controller.pause().resume();
    click(R.id.announcement_button_positive);
    assertEquals(Uri.parse("market://details?id=" + home.getPackageName()),
        shadowOf(home).getNextStartedActivity().getData());
    controller.pause().resume();
    assertEquals(View.GONE, announcement().getVisibility());

    // Four more solves make sixteen in all, which brings the buy prompt.
    solve(4);
    controller.pause().resume();
    assertEquals(home.getString(R.string.buy_prompt_title), title());
  }

  @Test
  public void theMenuReachesStatistics() {
    launch();
    shadowOf(home).clickMenuItem(R.id.statistics);
    assertEquals(StatisticsActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    shadowOf(home).clickMenuItem(R.id.change_theme);
    // Showing a dialog fragment is committed through the main looper, so the looper is idled
    // before the tag is looked up.
    idle();
    assertNotNull(home.getSupportFragmentManager().findFragmentByTag("Change-Theme"));
  }
}
