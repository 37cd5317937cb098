/*
 * Robolectric test, with native graphics so the board can be drawn to a bitmap, that picks themes
 * from the puzzle screen's dialog. It checks that a choice is stored, finishes the screen and
 * restarts it with the same puzzle id. It also checks that the restarted screen draws its
 * background and an entered height in the new theme. chooseAndEnterAHeight repeats the pick and
 * restart and enters a height. enteredSquareLuminance renders the board and measures square (1,
 * 1), where that height went.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.SkyscrapersApplication;
import com.rallatia.skyscrapers.puzzle.PuzzleActivity;
import com.rallatia.skyscrapers.puzzle.PuzzleId;
import com.rallatia.skyscrapers.puzzle.PuzzleScreen;
import com.rallatia.skyscrapers.puzzle.PuzzleSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemePickerDialogTest {
  @Test
  public void aThemeChosenOnThePuzzleScreenBringsItBackInThatTheme() {
    // Makes the default theme current, which the check mark expected at row 0 relies on.
    ThemeManager.setCurrent(ThemeManager.getDefault());
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
        .putExtra("id", PuzzleId.create(new PuzzleSpec(4, 0, false), 2));
    PuzzleActivity puzzle = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
    shadowOf(puzzle).clickMenuItem(R.id.change_theme);
    // Idling lets the dialog open before it is fetched.
    shadowOf(android.os.Looper.getMainLooper()).idle();

    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ListView list = dialog.getListView();
    assertEquals(ThemeManager.THEMES.length, list.getAdapter().getCount());
    // A null convertView makes the adapter build a new row; the FrameLayout only serves as its
    // parent.
    View current = list.getAdapter().getView(0, null, new FrameLayout(puzzle));
    assertNotNull(((ImageView) current.findViewById(R.id.theme_check)).getDrawable());
    View london = list.getAdapter().getView(6, null, new FrameLayout(puzzle));
    assertNull(((ImageView) london.findViewById(R.id.theme_check)).getDrawable());

    // Row 6 holds LONDON, as the asserts below show; position and id are both 6.
    list.performItemClick(london, 6, 6);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals("LONDON", ThemeManager.getCurrent().getThemeId());
    assertEquals("LONDON", SkyscrapersApplication.getPreferences().getString("theme", null));
    // A choice finishes the screen; the intent it started is checked below.
    assertTrue(puzzle.isFinishing());

    Intent restart = shadowOf(puzzle).getNextStartedActivity();
    assertEquals(PuzzleId.create(new PuzzleSpec(4, 0, false), 2), restart.getParcelableExtra("id"));
    PuzzleActivity again = Robolectric.buildActivity(PuzzleActivity.class, restart).setup().get();
    ImageView background = again.findViewById(R.id.puzzle_background_image);
    // London's picture is the background, drawn at 40% opacity.
    assertEquals(R.drawable.london, shadowOf(background.getDrawable()).getCreatedFromResId());
    assertEquals(0.4f, background.getAlpha(), 0.001f);

    // Night: an entered height is drawn light on its dark square; a day theme after it, dark on
    // its light square again.
    PuzzleScreen night = chooseAndEnterAHeight(again, 1, R.id.square_3);
    assertEquals("NIGHT", ThemeManager.getCurrent().getThemeId());
    // Index 0 is the square's fill, 1 its darkest pixel and 2 its brightest, so a dark fill with a
    // bright maximum means a light height.
    float[] luminance = enteredSquareLuminance(night);
    assertTrue(luminance[0] < 0.1f);
    assertTrue(luminance[2] > 0.8f);
    // Works from the night screen's activity. Row 0 is a day theme here, with the fill near white
    // and the darkest pixel, the height, under 0.2.
    PuzzleScreen day = chooseAndEnterAHeight(night.activity, 0, R.id.square_4);
    luminance = enteredSquareLuminance(day);
    assertTrue(luminance[0] > 0.9f);
    assertTrue(luminance[1] < 0.2f);
    ImageView dayBackground = day.activity.findViewById(R.id.puzzle_background_image);
    assertEquals(R.drawable.white_rectangle,
        shadowOf(dayBackground.getDrawable()).getCreatedFromResId());
  }

  /** Chooses the theme at index from the screen's menu; on the screen it brings, enters key. */
  private static PuzzleScreen chooseAndEnterAHeight(PuzzleActivity from, int index, int key) {
    shadowOf(from).clickMenuItem(R.id.change_theme);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    ListView themes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    themes.performItemClick(themes.getAdapter().getView(index, null, new FrameLayout(from)),
        index, index);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    // The screen is rebuilt from the puzzle id the restart intent carried, not from the finished
    // activity.
    PuzzleScreen screen = new PuzzleScreen(
        shadowOf(from).getNextStartedActivity().getParcelableExtra("id"));
    screen.tapSquare(1, 1);
    screen.pickDocked(key);
    // Tapping (0, 0) moves the selection off (1, 1) before it is measured.
    screen.tapSquare(0, 0);
    return screen;
  }

  /** The square's own luminance inside its corner, then the darkest and brightest inside it. */
  private static float[] enteredSquareLuminance(PuzzleScreen screen) {
    Bitmap board = Bitmap.createBitmap(screen.board().getWidth(), screen.board().getHeight(),
        Bitmap.Config.ARGB_8888);
    screen.board().draw(new Canvas(board));
    Rect square = screen.square(1, 1);
    // The 2-pixel inset keeps the square's edge pixels out of the samples.
    square.inset(2, 2);
    // The inset top-left pixel stands for the fill and seeds all three values, so the scan's min
    // and max start from it.
    float cell = Color.luminance(board.getPixel(square.left, square.top));
    float[] luminance = {cell, cell, cell};
    for (int x = square.left; x < square.right; x++) {
      for (int y = square.top; y < square.bottom; y++) {
        luminance[1] = Math.min(luminance[1], Color.luminance(board.getPixel(x, y)));
        luminance[2] = Math.max(luminance[2], Color.luminance(board.getPixel(x, y)));
      }
    }
    return luminance;
  }
}
