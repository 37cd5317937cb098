/*
 * Seeds saved games, opens the statistics activity and reads figures back from its visible view
 * tree. Figures arrive after loading, so the helpers idle the main looper and poll. The test
 * checks the 4×4 figures, picks the 5×5 toggle, then flips the switch to reach a type with no
 * figures.
 */
package app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rallatia.skyscrapers.AppStart;
import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.puzzle.GameStateRepository;
import com.rallatia.skyscrapers.puzzle.Games;
import com.rallatia.skyscrapers.puzzle.PuzzleId;
import com.rallatia.skyscrapers.puzzle.PuzzleSpec;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The statistics screen over saved games, through the Compose stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsScreenTest {
  private StatisticsActivity screen;

  /**
   * Traversal is depth first in child order, and a hidden view's whole subtree is skipped, so the
   * lists hold only what is on screen.
   */
  private static void collect(View view, List<View> views) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    views.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), views);
      }
    }
  }

  private List<View> shown() {
    List<View> views = new ArrayList<>();
    collect(screen.findViewById(android.R.id.content), views);
    return views;
  }

  private List<String> texts() {
    List<String> texts = new ArrayList<>();
    for (View view : shown()) {
      // Compound buttons are left out, so toggle and switch labels, such as a size number, cannot
      // be taken for a figure.
      if (view instanceof TextView && !(view instanceof CompoundButton)) {
        texts.add(((TextView) view).getText().toString());
      }
    }
    return texts;
  }

  /** The value shown under a label, once the figures are loaded. */
  private String valueOf(int labelRes) throws InterruptedException {
    String label = screen.getString(labelRes);
    // Polls up to 500 times, idling the main looper and sleeping 20 ms between tries, about ten
    // seconds in all. On timeout it returns null, which fails the caller's assertEquals.
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      List<String> texts = texts();
      int at = texts.indexOf(label);
      if (at >= 0) {
        // The value is taken as the next visible text after its label, in depth-first order.
        return texts.get(at + 1);
      }
      Thread.sleep(20);
    }
    return null;
  }

  /** Waits until the loading indicator has gone, for a type with no figures. */
  private boolean showsEmptyState() throws InterruptedException {
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      boolean progress = false;
      for (View view : shown()) {
        progress |= view instanceof ProgressBar;
      }
      // A ProgressBar is visible and no solved label is shown. After a further 50 ms and another
      // idle the label must still be absent, so a late load of figures makes this return false.
      if (progress && !texts().contains(screen.getString(R.string.puzzles_solved))) {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return !texts().contains(screen.getString(R.string.puzzles_solved));
      }
      Thread.sleep(20);
    }
    return false;
  }

  private void click(Class<? extends View> type, String text) {
    for (View view : shown()) {
      if (type.isInstance(view)
          && (text == null || text.equals(((TextView) view).getText().toString()))) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    throw new AssertionError("nothing to click: " + text);
  }

  @Test
  public void showsTheFiguresOfTheChosenTypeAndTheEmptyState() throws Exception {
    GameStateRepository repository = new GameStateRepository(RuntimeEnvironment.getApplication());
    PuzzleSpec four = new PuzzleSpec(4, 0, false);
    // The started 4×4 game below is not counted, so three are solved. The average is
    // (60+91+3700)/3 ≈ 1283.7 s, expected as 21:24. The fastest, 60 s, shows as 1:00, and the
    // longest, 3700 s, shows as 1:01:40 in the hour form.
    Games.saveSolved(repository, PuzzleId.create(four, 0), 60);
    Games.saveSolved(repository, PuzzleId.create(four, 1), 91);
    Games.saveSolved(repository, PuzzleId.create(four, 2), 3700);
    Games.saveSolved(repository, PuzzleId.create(new PuzzleSpec(5, 0, false), 0), 125);
    Games.saveStarted(repository, PuzzleId.create(four, 3));

    screen = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
    assertEquals("3", valueOf(R.string.puzzles_solved));
    assertEquals("21:24", valueOf(R.string.average_solve_time));
    assertEquals("1:00", valueOf(R.string.fastest_solve_time));
    assertEquals("1:01:40", valueOf(R.string.longest_solve_time));
    // This also writes the screen to target/screenshots/statistics.png.
    assertNotNull(AppStart.screenshot(screen, "statistics"));

    click(ToggleButton.class, "5");
    // Only the single 5×5 solve of 125 s counts here: 2 minutes 5 seconds.
    assertEquals("1", valueOf(R.string.puzzles_solved));
    assertEquals("2:05", valueOf(R.string.longest_solve_time));

    click(com.google.android.material.switchmaterial.SwitchMaterial.class, null);
    assertEquals(true, showsEmptyState());
    assertEquals(false, texts().contains(screen.getString(R.string.average_solve_time)));
  }
}
