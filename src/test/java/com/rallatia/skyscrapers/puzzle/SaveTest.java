package com.rallatia.skyscrapers.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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
  public void aSavedGameComesBackFromANewRepositoryWithItsMoves() throws InterruptedException {
    GameStateSaver.INSTANCE.save(playedGame(), puzzleId);
    GameStateRepository repository = new GameStateRepository(context);
    for (int i = 0; i < 200 && !repository.getGameStateOptional(puzzleId).isPresent(); i++) {
      Thread.sleep(25);
    }
    GameState restored = new GameStateRepository(context).getGameState(puzzleId);
    assertPlayed(restored);
    assertTrue(repository.isStarted(puzzleId));
    assertFalse(repository.isComplete(puzzleId));
    restored.undo();
    assertFalse(restored.isMiniPickSet(2, 2, 4));
    restored.undo();
    assertEquals(0, restored.getPick(1, 0));
  }

  @Test
  public void savedDataCarriesEveryGameAndTheTheme() {
    new GameStateRepository(context).saveGameState(playedGame(), puzzleId);
    ThemeManager.setCurrent(ThemeManager.fromId("LONDON"));
    String snapshot = SkyscrapersApplication.getGson().toJson(SavedData.load(context));

    new GameStateRepository(context).clearSavedState(puzzleId);
    ThemeManager.setCurrent(ThemeManager.getDefault());
    SkyscrapersApplication.getGson().fromJson(snapshot, SavedData.class).save(context);

    assertEquals("LONDON", ThemeManager.getCurrent().getThemeId());
    assertPlayed(new GameStateRepository(context).getGameState(puzzleId));
  }
}
