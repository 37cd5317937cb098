/*
 * Checks that game progress comes back from storage, both when the puzzle screen is closed and
 * when all saved data is written to JSON and read back. playedGame makes a fixed set of picks, a
 * note and a duration, and assertPlayed checks that exact set on whatever state is restored.
 */
package com.rallatia.skyscrapers.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.SkyscrapersApplication;
import com.rallatia.skyscrapers.model.Puzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.theme.ThemeManager;

/** Games saved in the background come back, alone or as one snapshot with the theme. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final PuzzleId puzzleId = PuzzleId.create(new PuzzleSpec(5, 0, false), 4);

  private GameState playedGame() {
    GameState state = new GameState(Puzzle.load(context, puzzleId));
    state.pick(0, 0, 3);
    state.pick(1, 0, 5);
    state.miniPick(2, 2, 4);
    // 125 000 ms, which assertPlayed reads back as 125 seconds.
    state.addDuration(125_000);
    return state;
  }

  private static void assertPlayed(GameState state) {
    assertEquals(3, state.getPick(0, 0));
    assertEquals(5, state.getPick(1, 0));
    assertTrue(state.isMiniPickSet(2, 2, 4));
    assertEquals(125, state.getDurationInSeconds());
  }

  @Test
  public void aGamePlayedOnThePuzzleScreenComesBackWhenOpenedAgain() throws InterruptedException {
    PickerMode.Companion.saveMode(PickerMode.DOCKED);
    PuzzleScreen screen = new PuzzleScreen(puzzleId);
    screen.state().addDuration(125_000);
    screen.tapSquare(0, 0);
    screen.pickDocked(R.id.square_2);
    screen.tapSquare(1, 0);
    screen.pickDocked(R.id.square_1);
    // Destroying the activity hands the game over to be saved; the loop polls the repository every
    // 25 ms, up to 400 times or about 10 s, until (1,0) reads 1, since the save does not land at
    // once.
    screen.controller.pause().stop().destroy();

    GameStateRepository repository = new GameStateRepository(context);
    for (int i = 0; i < 400 && repository.getGameStateOptional(puzzleId)
        .map(state -> state.getPick(1, 0) != 1).orElse(true); i++) {
      Thread.sleep(25);
    }
    assertTrue(repository.isStarted(puzzleId));
    assertFalse(repository.isComplete(puzzleId));

    PuzzleScreen again = new PuzzleScreen(puzzleId);
    assertEquals(2, again.state().getPick(0, 0));
    assertEquals(1, again.state().getPick(1, 0));
    // The reopened game keeps its picks, at least the added time and its undo history: one undo
    // takes back only the 1 at (1,0).
    assertTrue(again.state().getDurationInSeconds() >= 125);
    again.menu(R.id.undo);
    assertEquals(0, again.state().getPick(1, 0));
    assertEquals(2, again.state().getPick(0, 0));
  }

  @Test
  public void savedDataCarriesEveryGameAndTheTheme() {
    new GameStateRepository(context).saveGameState(playedGame(), puzzleId);
    ThemeManager.setCurrent(ThemeManager.fromId("LONDON"));
    // The snapshot, taken with LONDON as the theme, is restored after the game is cleared and the
    // theme reset, so both come back from the JSON alone.
    String snapshot = SkyscrapersApplication.getGson().toJson(SavedData.load(context));

    new GameStateRepository(context).clearSavedState(puzzleId);
    ThemeManager.setCurrent(ThemeManager.getDefault());
    SkyscrapersApplication.getGson().fromJson(snapshot, SavedData.class).save(context);

    assertEquals("LONDON", ThemeManager.getCurrent().getThemeId());
    assertPlayed(new GameStateRepository(context).getGameState(puzzleId));
  }
}
