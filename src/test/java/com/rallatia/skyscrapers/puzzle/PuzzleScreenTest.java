/*
 * Opens the puzzle activity through the PuzzleScreen driver and plays it with taps, key events,
 * menu items and pinches under Robolectric, then checks the resulting GameState, snackbar texts,
 * dialogs, pager page and window flags. The @Before method fixes the touchscreen feature and the
 * picker and display settings, and single tests change a setting before building the screen.
 * Helpers read the snackbar inside the current page and count analytics lines in the log, and
 * pinch builds two-finger events for the zoom view. Main-looper waits and idle calls after each
 * step let posted work run before the assertions.
 */
package com.rallatia.skyscrapers.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.Views;
import com.rallatia.skyscrapers.puzzle.GameState.Evaluation;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.ui.BooleanPreference;
import app.ui.IntPreference;

/** The puzzle screen, used as a player uses it. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleScreenTest {
  private static PuzzleId id(int size, boolean diagonal, int number) {
    return PuzzleId.create(new PuzzleSpec(size, 0, diagonal), number);
  }

  @Before
  public void settings() {
    // Each test starts on a touchscreen with the docked picker, the stopwatch off, invalid numbers
    // shown and a screen timeout of 0; tests that need other values set them before building
    // PuzzleScreen.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, true);
    PickerMode.Companion.saveMode(PickerMode.DOCKED);
    BooleanPreference.SHOW_STOPWATCH.setValue(false);
    BooleanPreference.HIDE_INVALID_NUMBERS.setValue(false);
    IntPreference.SCREEN_TIMEOUT_MINUTES.setValue(0);
  }

  private static String snackbarText(PuzzleScreen screen) {
    TextView text = screen.page().findViewById(R.id.snackbar_parent)
        .findViewById(com.google.android.material.R.id.snackbar_text);
    // Returns null when the snackbar text view is absent or hidden, so an assertEquals against a
    // string fails when no snackbar is up.
    return text == null || !text.isShown() ? null : text.getText().toString();
  }

  private static TextView snackbarAction(PuzzleScreen screen) {
    // The snackbar's action button, such as next puzzle or the action shown after a reset, looked
    // up inside the current page.
    return screen.page().findViewById(R.id.snackbar_parent)
        .findViewById(com.google.android.material.R.id.snackbar_action);
  }

  private static int analyticsEvents(String name) {
    // Counts log lines under the Skyscrapers tag whose message starts with "Analytics event "
    // followed by the name; the match is by prefix, so a longer event name that begins the same
    // way also counts.
    int count = 0;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Skyscrapers")) {
      if (item.msg.startsWith("Analytics event " + name)) {
        count++;
      }
    }
    return count;
  }

  @Test
  public void opensOnItsPuzzlePagesAndTogglesTheStopwatch() {
    PuzzleScreen screen = new PuzzleScreen(id(4, false, 3));
    Toolbar toolbar = screen.activity.findViewById(R.id.toolbar);
    // Page number 3, counted from 0, is titled Puzzle 4.
    assertEquals("Puzzle 4", toolbar.getTitle().toString());

    CustomViewPager pager = screen.activity.findViewById(R.id.view_pager);
    // Moving the pager without animation to item 4 makes that puzzle the service's current one and
    // retitles the toolbar Puzzle 5; the 300 ms wait lets posted updates run first.
    pager.setCurrentItem(4, false);
    PuzzleScreen.waitFor(300);
    assertEquals(id(4, false, 4), ServiceHolder.getService().getCurrentPuzzle());
    assertEquals("Puzzle 5", toolbar.getTitle().toString());

    // Clicking the toolbar turns the stopwatch preference on, and the title then shows the elapsed
    // time, 0:00 at the start.
    toolbar.performClick();
    PuzzleScreen.waitFor(300);
    assertTrue(BooleanPreference.SHOW_STOPWATCH.getValue());
    assertEquals("0:00", toolbar.getTitle().toString());
  }

  @Test
  public void tappingASquareAndAKeyEntersAHeightOrANote() {
    PuzzleScreen screen = new PuzzleScreen(id(4, false, 0));
    // The tap selects (1,2), and key 3 puts height 3 there.
    screen.tapSquare(1, 2);
    assertEquals(new android.graphics.Point(1, 2), screen.state().getSelectedSquare());
    screen.pickDocked(R.id.square_3);
    assertEquals(3, screen.state().getPick(1, 2));

    screen.tapSquare(0, 0);
    // The pencil key's parent also holds the Notes label; after the pencil key, key 2 sets note 2
    // and leaves the height at 0, and erase then removes every note of the square.
    View notesKey = screen.page().findViewById(R.id.docked_picker).findViewById(R.id.square_pencil);
    assertTrue(Views.withText((View) notesKey.getParent(), "Notes").isShown());
    screen.pickDocked(R.id.square_pencil);
    screen.pickDocked(R.id.square_2);
    assertEquals(0, screen.state().getPick(0, 0));
    assertTrue(screen.state().isMiniPickSet(0, 0, 2));
    screen.pickDocked(R.id.square_erase);
    assertFalse(screen.state().hasMiniPick(0, 0));
  }

  @Test
  public void theDockedPickerTakesARequestThatComesBeforeItsFirstLayout() {
    // The picker is built by hand and gets two show requests, with clearSelection between them,
    // before it is ever laid out; only setContentView and idle lay it out.
    BooleanPreference.HIDE_INVALID_NUMBERS.setValue(true);
    PuzzleScreen screen = new PuzzleScreen(id(4, false, 0));
    DockedPickerView picker = new DockedPickerView(screen.activity, null);
    // With invalid numbers hidden, the checks expect key 1 disabled and key 2 enabled, matching
    // the false at index 1 and the true at index 2 of this array.
    boolean[] validity = {false, false, true, true, true};
    picker.showEvent(new PickerRequest.ShowRequest(id(4, false, 0), 1, 1, false, null, validity));
    picker.clearSelection();
    picker.showEvent(new PickerRequest.ShowRequest(id(4, false, 0), 2, 2, false, null, validity));
    screen.activity.setContentView(picker);
    PuzzleScreen.idle();
    assertFalse(picker.findViewById(R.id.square_1).isEnabled());
    assertTrue(picker.findViewById(R.id.square_2).isEnabled());
  }

  @Test
  public void theFloatingPickerAndTheKeyboardEnterAHeight() {
    // Floating picker with invalid numbers hidden; a 1 is placed at (1,0) so that 1 is invalid
    // elsewhere in row y=0.
    PickerMode.Companion.saveMode(PickerMode.FLOATING);
    BooleanPreference.HIDE_INVALID_NUMBERS.setValue(true);
    PuzzleScreen screen = new PuzzleScreen(id(4, false, 0));
    screen.state().pick(1, 0, 1);
    View board = screen.board();
    // Down then enter from the keyboard opens the floating picker on the selected square, (0,0) as
    // the last check shows; key 1 is disabled there and the docked picker is gone.
    board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
    board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    screen.redraw();
    View picker = screen.page().findViewById(R.id.picker_parent);
    assertEquals(View.VISIBLE, picker.getVisibility());
    assertFalse(picker.findViewById(R.id.square_1).isEnabled());
    assertEquals(View.GONE, screen.page().findViewById(R.id.docked_picker).getVisibility());

    // From the notes key, down moves to 1 and again to 2; enter picks it.
    for (int keyCode : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
        KeyEvent.KEYCODE_ENTER}) {
      board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }
    // Idle lets the picked height reach the state before the check.
    PuzzleScreen.idle();
    assertEquals(2, screen.state().getPick(0, 0));
  }

  @Test
  public void eachMoveShowsItsVerdictAndASolvedPuzzleLeadsToTheNext() {
    PuzzleScreen screen = new PuzzleScreen(id(4, false, 5));
    // A 1 at (0,0) and another at (3,0) share row y=0, so the duplicates snackbar shows; both are
    // erased again so that solve starts from an empty board.
    screen.tapSquare(0, 0);
    screen.pickDocked(R.id.square_1);
    screen.tapSquare(3, 0);
    screen.pickDocked(R.id.square_1);
    assertEquals(screen.activity.getString(R.string.textErrorDuplicates), snackbarText(screen));
    screen.tapSquare(3, 0);
    screen.pickDocked(R.id.square_erase);
    screen.tapSquare(0, 0);
    screen.pickDocked(R.id.square_erase);

    // Solving through the picker marks the puzzle complete, shows the complete snackbar, stores
    // the logged-completed flag in the skyscrapers preferences and logs exactly one puzzle_solved
    // event.
    screen.solve();
    assertEquals(Evaluation.COMPLETE, screen.state().evaluate());
    assertEquals(screen.activity.getString(R.string.textComplete), snackbarText(screen));
    assertTrue(screen.activity.getSharedPreferences("skyscrapers", 0)
        .getBoolean("logged-completed-4005", false));
    assertEquals(1, analyticsEvents("puzzle_solved"));

    // The snackbar's next-puzzle action moves the pager from item 5 to item 6.
    TextView next = snackbarAction(screen);
    assertEquals(screen.activity.getString(R.string.next_puzzle), next.getText().toString());
    next.performClick();
    PuzzleScreen.idle();
    assertEquals(6, ((CustomViewPager) screen.activity.findViewById(R.id.view_pager))
        .getCurrentItem());
  }

  @Test
  public void withoutATouchscreenASolvedPuzzleShowsADialog() {
    // Turns the touchscreen feature off for this test; completion then shows an AlertDialog rather
    // than a snackbar.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, false);
    PuzzleScreen screen = new PuzzleScreen(id(4, false, 7));
    GameState state = screen.state();
    ranking.Ranking solution = ranking.Rankings.forPuzzle(id(4, false, 7));
    for (int x = 0; x < 4; x++) {
      for (int y = 0; y < 4; y++) {
        if (!state.isPickFixed(x, y)) {
          // With no taps, each open square is selected directly and its solution height goes in
          // through the board's select.
          state.setSelectedSquare(new android.graphics.Point(x, y), null);
          screen.board().select(solution.rank(x, y), false);
        }
      }
    }
    PuzzleScreen.idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The dialog's positive button moves the pager from item 7 to item 8.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    PuzzleScreen.idle();
    assertEquals(8, ((CustomViewPager) screen.activity.findViewById(R.id.view_pager))
        .getCurrentItem());
  }

  @Test
  public void undoRedoResetAndAllNotesFromTheMenu() {
    PuzzleScreen screen = new PuzzleScreen(id(5, false, 0));
    // Menu undo and redo take the 4 at (2,2) back and forth.
    screen.tapSquare(2, 2);
    screen.pickDocked(R.id.square_4);
    screen.menu(R.id.undo);
    assertEquals(0, screen.state().getPick(2, 2));
    screen.menu(R.id.redo);
    assertEquals(4, screen.state().getPick(2, 2));

    // Reset empties the board and shows the puzzle_reset snackbar, whose action brings the 4 back.
    screen.menu(R.id.reset);
    assertEquals(0, screen.state().getPick(2, 2));
    assertEquals(screen.activity.getString(R.string.puzzle_reset), snackbarText(screen));
    snackbarAction(screen).performClick();
    PuzzleScreen.idle();
    assertEquals(4, screen.state().getPick(2, 2));

    // Add all notes leaves every note set, as isAllMiniPicksSet reports.
    screen.menu(R.id.add_all_notes);
    assertTrue(screen.state().isAllMiniPicksSet());
  }

  @Test
  public void tappingAClueFadesItWhenThatIsOn() {
    // With fading on tap enabled, a tap half a square width left of square (0,1), in the margin
    // beside row y=1, fades the clue that the check names as side 0, index 1.
    BooleanPreference.FADE_SATISFIED_CONSTRAINTS_TAPPING.setValue(true);
    PuzzleScreen screen = new PuzzleScreen(id(4, false, 0));
    android.graphics.Rect square = new android.graphics.Rect();
    screen.board().computeSquareRect(0, 1, square);
    screen.tap(screen.page().findViewById(R.id.zoom_view), square.left - square.width() / 2f,
        square.exactCenterY());
    assertTrue(screen.state().isConstraintFaded(0, 1));
  }

  /** Opens bookmark 1's submenu as the toolbar does: its own item is selected first. */
  private static void openBookmark(PuzzleScreen screen) {
    // getItem(1) takes position 1 of the bookmark submenu; the test then sends menu ids 1, 2 and
    // 3, marked restore, replace and clear.
    Toolbar toolbar = screen.activity.findViewById(R.id.toolbar);
    screen.menu(toolbar.getMenu().findItem(R.id.bookmark).getSubMenu().getItem(1).getItemId());
  }

  @Test
  public void bookmarksAreAddedRestoredReplacedAndCleared() {
    PuzzleScreen screen = new PuzzleScreen(id(4, false, 4));
    // Red brush first, then 2 at (0,0) is bookmarked before 3 goes to (1,1).
    screen.menu(R.id.paint_red);
    screen.tapSquare(0, 0);
    screen.pickDocked(R.id.square_2);
    screen.menu(R.id.add_bookmark);
    screen.tapSquare(1, 1);
    screen.pickDocked(R.id.square_3);

    // Opening the bookmark keeps the red brush; restoring drops the 3 at (1,1) and keeps the 2 at
    // (0,0).
    openBookmark(screen);
    assertEquals(BrushColor.RED, screen.board().getBrushColor().getBrushColor());
    screen.menu(1); // restore
    assertEquals(0, screen.state().getPick(1, 1));
    assertEquals(2, screen.state().getPick(0, 0));
    // A new 4 at (3,3) is painted red, so the brush outlasts the restore; replacing stores the 4
    // in the bookmark, and restoring after the erase brings it back.
    screen.tapSquare(3, 3);
    screen.pickDocked(R.id.square_4);
    assertEquals(ContextCompat.getColor(screen.activity, R.color.brush_color_red),
        screen.state().getColor(3, 3));
    openBookmark(screen);
    screen.menu(2); // replace
    screen.tapSquare(3, 3);
    screen.pickDocked(R.id.square_erase);
    openBookmark(screen);
    screen.menu(1);
    assertEquals(4, screen.state().getPick(3, 3));
    openBookmark(screen);
    // Clearing leaves no bookmarks.
    screen.menu(3); // clear
    assertEquals(0, screen.state().getBookmarkCount());
  }

  @Test
  public void aBrushColourColoursTheNextEntries() {
    PuzzleScreen screen = new PuzzleScreen(id(4, false, 2));
    // After choosing red, the next entry stores the red colour resolved from resources, and the
    // board keeps RED as its brush.
    screen.menu(R.id.paint_red);
    screen.tapSquare(2, 1);
    screen.pickDocked(R.id.square_1);
    int red = ContextCompat.getColor(screen.activity, R.color.brush_color_red);
    assertEquals(red, screen.state().getColor(2, 1));
    assertEquals(BrushColor.RED, screen.board().getBrushColor().getBrushColor());
  }

  @Test
  public void twoRevealsFillTheTallestSquaresThenTheUpsellIsLoggedOnce() {
    // Puzzle 2 of the 5 by 5 diagonal set; each reveal fills an open square with its solution
    // height, and both heights are 5, the tallest on this board.
    PuzzleId puzzleId = id(5, true, 2);
    PuzzleScreen screen = new PuzzleScreen(puzzleId);
    ranking.Ranking solution = ranking.Rankings.forPuzzle(puzzleId);
    screen.menu(R.id.reveal_square);
    screen.menu(R.id.reveal_square);
    // Counts open squares that are no longer 0; exactly two means each reveal filled one square.
    int revealed = 0;
    for (int x = 0; x < 5; x++) {
      for (int y = 0; y < 5; y++) {
        if (!screen.state().isPickFixed(x, y) && screen.state().getPick(x, y) != 0) {
          assertEquals(solution.rank(x, y), screen.state().getPick(x, y));
          assertEquals(5, screen.state().getPick(x, y));
          revealed++;
        }
      }
    }
    assertEquals(2, revealed);
    // After the second reveal the snackbar says no more reveals remain.
    assertEquals(screen.activity.getString(R.string.no_more_reveals), snackbarText(screen));

    // A third reveal opens the premium dialog instead; its negative button closes it, one
    // interaction event is logged and the revealed count stays at 2.
    screen.menu(R.id.reveal_square);
    Dialog upsell = ShadowDialog.getLatestDialog();
    assertTrue(upsell.isShowing());
    ((AlertDialog) upsell).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    PuzzleScreen.idle();
    assertFalse(upsell.isShowing());
    assertEquals(1, analyticsEvents("square_reveal_premium_dialog_interaction"));
    assertEquals(2, screen.state().getNumSquaresRevealed());
  }

  @Test
  public void zoomingInStopsThePagerAndThePickerFollows() {
    // Floating picker, so its translation can be watched as the board zooms and pans around the
    // selected square (1,1).
    PickerMode.Companion.saveMode(PickerMode.FLOATING);
    PuzzleScreen screen = new PuzzleScreen(id(4, false, 0));
    CustomViewPager pager = screen.activity.findViewById(R.id.view_pager);
    ZoomView zoom = screen.page().findViewById(R.id.zoom_view);
    screen.tapSquare(1, 1);
    View picker = screen.page().findViewById(R.id.picker_parent);
    float pickerX = picker.getTranslationX();
    long now = android.os.SystemClock.uptimeMillis();
    android.view.MotionEvent.PointerProperties[] pointers = {pointer(0), pointer(1)};
    // The second finger goes down at index 1, then two moves spread the fingers from 100 to 180 px
    // apart; the redraw frames let the zoom run.
    zoom.dispatchTouchEvent(pinch(now, android.view.MotionEvent.ACTION_POINTER_DOWN
        | 1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT, pointers, 100));
    zoom.dispatchTouchEvent(pinch(now, android.view.MotionEvent.ACTION_MOVE, pointers, 100));
    zoom.dispatchTouchEvent(pinch(now, android.view.MotionEvent.ACTION_MOVE, pointers, 180));
    for (int frame = 0; frame < 30; frame++) {
      screen.redraw();
    }
    // Zoomed past 1, the pager stops paging, the selection stays and the picker has moved by more
    // than 1 px.
    assertTrue(zoom.getZoom() > 1f);
    assertFalse(pager.getPagingEnabled());
    assertNotNull(screen.state().getSelectedSquare());
    assertNotEquals(pickerX, picker.getTranslationX(), 1f);

    // A drag pans the zoomed board: the zoom stays and the picker still follows.
    float zoomed = picker.getTranslationX();
    // A one-finger drag 60 px to the left, from x 160 to 100, pans the zoomed board.
    zoom.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now,
        android.view.MotionEvent.ACTION_DOWN, 160, 200, 0));
    zoom.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50,
        android.view.MotionEvent.ACTION_MOVE, 100, 200, 0));
    for (int frame = 0; frame < 30; frame++) {
      screen.redraw();
    }
    assertNotEquals(zoomed, picker.getTranslationX(), 1f);

    // Zooming back to 1 and drawing 60 frames lets paging resume.
    zoom.zoomTo(1f, 0f, 0f);
    for (int frame = 0; frame < 60; frame++) {
      screen.redraw();
    }
    assertTrue(pager.getPagingEnabled());
  }

  private static android.view.MotionEvent.PointerProperties pointer(int id) {
    // Pointer ids 0 and 1 identify the same two fingers across all the pinch events.
    android.view.MotionEvent.PointerProperties properties =
        new android.view.MotionEvent.PointerProperties();
    properties.id = id;
    return properties;
  }

  /** Two fingers on a horizontal line around (160, 200), the given distance apart. */
  private static android.view.MotionEvent pinch(long time, int action,
      android.view.MotionEvent.PointerProperties[] pointers, float distance) {
    android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[2];
    for (int i = 0; i < 2; i++) {
      coords[i] = new android.view.MotionEvent.PointerCoords();
      // The fingers sit distance / 2 either side of x 160: for 100 at 110 and 210, for 180 at 70
      // and 250.
      coords[i].x = 160 + (i == 0 ? -distance : distance) / 2;
      coords[i].y = 200;
    }
    // Two pointers with one time for down and event time, precision 1 on both axes and 0 in the
    // other fields.
    return android.view.MotionEvent.obtain(time, time, action, 2, pointers, coords, 0, 0, 1, 1, 0,
        0, 0, 0);
  }

  @Test
  public void theScreenStaysOnForTheMinutesSet() {
    // A five-minute timeout sets FLAG_KEEP_SCREEN_ON when the screen opens; once the main looper's
    // clock passes 5 minutes and 1 second, the flag is cleared.
    IntPreference.SCREEN_TIMEOUT_MINUTES.setValue(5);
    PuzzleScreen screen = new PuzzleScreen(id(4, false, 0));
    int flags = screen.activity.getWindow().getAttributes().flags;
    assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    PuzzleScreen.waitFor(5 * 60_000 + 1000);
    flags = screen.activity.getWindow().getAttributes().flags;
    assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }
}
