/*
 * Loads, saves and summarises per-puzzle game states in the private "gamestate" shared
 * preferences, storing each state as JSON under a key built from its puzzle id. Saving writes the
 * JSON and also caches the state's evaluation under a second key, so completion and started checks
 * can read a short string instead of parsing the whole state. If that cached entry is missing, it
 * is rebuilt from the saved state and written back. The three tutorial ids never read stored data:
 * each load builds a fresh, pre-filled state. Every JSON read is followed by
 * restoreAfterDeserialize before the state is returned.
 */
package com.rallatia.skyscrapers.puzzle;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.BooleanPreference;

import com.rallatia.skyscrapers.SkyscrapersApplication;
import com.rallatia.skyscrapers.model.Puzzle;

import json.JsonSerializer;

import util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class GameStateRepository {

  private final SharedPreferences preferences;
  private final Context context;
  private final JsonSerializer serializer;

  /**
   * Removes only the JSON entry; the quick-evaluation entry stays, so isComplete and isStarted
   * keep reporting the last evaluation that was saved.
   */
  public void clearSavedState(PuzzleId puzzleId) {
    preferences.edit().remove(savedStateKey(puzzleId)).apply();
  }

  /**
   * Scans every preference entry rather than a list of ids, so any key with the saved-state prefix
   * is returned, including tutorial keys if a tutorial was saved.
   */
  public SavedData.GameStateWithId[] getSavedGames() {
    Map<String, ?> allPrefs = preferences.getAll();
    List<SavedData.GameStateWithId> gameStates = new ArrayList<>();
    for (Map.Entry<String, ?> entry : allPrefs.entrySet()) {
      // The instanceof check skips entries under the prefix that hold a value that is not a
      // String.
      if (entry.getKey().startsWith("savedstate-") && entry.getValue() instanceof String) {
        PuzzleId puzzleId =
            PuzzleId.parse(entry.getKey().substring("savedstate-".length()));
        String serialized = (String) entry.getValue();
        GameState state = serializer.fromJson(serialized, GameState.class);
        state.restoreAfterDeserialize();
        // States for which isMiniPicksEmpty is true are left out of the result even though they
        // are stored.
        if (!state.isMiniPicksEmpty()) {
          gameStates.add(new SavedData.GameStateWithId(state, puzzleId));
        }
      }
    }
    return gameStates.toArray(new SavedData.GameStateWithId[gameStates.size()]);
  }

  /**
   * Unlike getGameStateOptional, this never returns empty: with no saved JSON it builds a new
   * state from the puzzle definition, and that new state is not saved here.
   */
  public GameState getGameState(PuzzleId puzzleId) {
    Optional<GameState> tutorial = loadTutorial(puzzleId);
    if (tutorial.isPresent()) {
      return tutorial.get();
    }
    String savedState = preferences.getString(savedStateKey(puzzleId), null);
    if (savedState == null) {
      return new GameState(Puzzle.load(context, puzzleId));
    } else {
      GameState gameState = serializer.fromJson(savedState, GameState.class);
      gameState.restoreAfterDeserialize();
      return gameState;
    }
  }

  public boolean isComplete(PuzzleId puzzleId) {
    return getQuickEvaluation(puzzleId) == GameState.Evaluation.COMPLETE;
  }

  /**
   * Any cached evaluation other than UNSTARTED counts as started, COMPLETE included.
   */
  public boolean isStarted(PuzzleId puzzleId) {
    return getQuickEvaluation(puzzleId) != GameState.Evaluation.UNSTARTED;
  }

  public Optional<GameState> getGameStateOptional(PuzzleId puzzleId) {
    Optional<GameState> tutorial = loadTutorial(puzzleId);
    if (tutorial.isPresent()) {
      return tutorial;
    }
    String savedState = preferences.getString(savedStateKey(puzzleId), null);
    if (savedState == null) {
      return Optional.empty();
    } else {
      GameState gameState = serializer.fromJson(savedState, GameState.class);
      gameState.restoreAfterDeserialize();
      return Optional.of(gameState);
    }
  }

  public void saveGameState(GameState state, PuzzleId puzzleId) {
    boolean fillInNotesByDefault = BooleanPreference.FILL_IN_NOTES_BY_DEFAULT.getValue();
    // With the fill-in-notes preference on, a state for which isCompleteWithNotes is true has
    // setAllMiniPicks(false) applied before it is serialized, so the change is both saved and
    // visible to the caller's object.
    if (fillInNotesByDefault && state.isCompleteWithNotes()) {
      state.setAllMiniPicks(false);
    }
    preferences.edit()
        .putString(savedStateKey(puzzleId), serializer.toJson(state))
        .apply();
    // Updating the cached evaluation on every save keeps isComplete and isStarted in step with the
    // JSON just written; apply writes the in-memory preferences at once and the disk later.
    saveEvaluation(puzzleId, state.evaluate());
  }

  private Optional<GameState> loadTutorial(PuzzleId puzzleId) {
    GameState tutorialState;
    // Ids are compared by reference, so only the PuzzleId.TUTORIAL_1, TUTORIAL_2 and TUTORIAL_3
    // instances themselves are matched.
    if (puzzleId == PuzzleId.TUTORIAL_1) {
      tutorialState = createTutorial1();
    } else if (puzzleId == PuzzleId.TUTORIAL_2) {
      tutorialState = createTutorial2();
    } else if (puzzleId == PuzzleId.TUTORIAL_3) {
      tutorialState = createTutorial3();
    } else {
      return Optional.empty();
    }
    return Optional.of(tutorialState);
  }

  /**
   * The id's toString form must be accepted by PuzzleId.parse, because getSavedGames rebuilds the
   * id from the key text.
   */
  private static String savedStateKey(PuzzleId puzzleId) {
    return "savedstate-" + puzzleId;
  }

  private static String quickEvaluationKey(PuzzleId puzzleId) {
    return String.format("quick-evaluation-%s", puzzleId);
  }

  private void saveEvaluation(PuzzleId puzzleId, GameState.Evaluation evaluation) {
    preferences.edit()
        .putString(quickEvaluationKey(puzzleId), evaluation.name())
        .apply();
  }

  private GameState.Evaluation getQuickEvaluation(PuzzleId puzzleId) {
    Logger.debug("Get quick evaluation for puzzle " + puzzleId);
    String key = quickEvaluationKey(puzzleId);
    String evaluationString = preferences.getString(key, null);
    // A missing cache entry is computed once and stored: no tutorial and no saved JSON gives
    // UNSTARTED, otherwise the loaded state's own evaluate result.
    if (evaluationString == null) {
      GameState.Evaluation evaluation =
          getGameStateOptional(puzzleId).map(GameState::evaluate)
              .orElse(GameState.Evaluation.UNSTARTED);
      saveEvaluation(puzzleId, evaluation);
      return evaluation;
    }
    // The stored text is an enum constant name written by saveEvaluation; Enum.valueOf throws
    // IllegalArgumentException for any other string.
    return GameState.Evaluation.valueOf(evaluationString);
  }

  /**
   * Fills all sixteen cells; for every value of either index argument, the values 1 to 4 each
   * appear once.
   */
  private GameState createTutorial1() {
    GameState tutorial = new GameState(Puzzle.load(context, PuzzleId.TUTORIAL_1));
    tutorial.setPick(0, 0, 2);
    tutorial.setPick(1, 0, 3);
    tutorial.setPick(2, 0, 4);
    tutorial.setPick(3, 0, 1);
    tutorial.setPick(0, 1, 1);
    tutorial.setPick(1, 1, 4);
    tutorial.setPick(2, 1, 3);
    tutorial.setPick(3, 1, 2);
    tutorial.setPick(0, 2, 4);
    tutorial.setPick(1, 2, 2);
    tutorial.setPick(2, 2, 1);
    tutorial.setPick(3, 2, 3);
    tutorial.setPick(0, 3, 3);
    tutorial.setPick(1, 3, 1);
    tutorial.setPick(2, 3, 2);
    tutorial.setPick(3, 3, 4);
    return tutorial;
  }

  private GameState createTutorial2() {
    GameState tutorial = new GameState(Puzzle.load(context, PuzzleId.TUTORIAL_2));
    tutorial.setPick(0, 0, 1);
    tutorial.setPick(1, 0, 4);
    tutorial.setPick(2, 0, 2);
    tutorial.setPick(3, 0, 3);
    tutorial.setPick(0, 1, 2);
    tutorial.setPick(1, 1, 3);
    tutorial.setPick(2, 1, 1);
    tutorial.setPick(3, 1, 4);
    tutorial.setPick(0, 2, 3);
    tutorial.setPick(1, 2, 2);
    tutorial.setPick(2, 2, 4);
    tutorial.setPick(3, 2, 1);
    tutorial.setPick(0, 3, 4);
    tutorial.setPick(1, 3, 1);
    tutorial.setPick(2, 3, 3);
    tutorial.setPick(3, 3, 2);
    return tutorial;
  }

  private GameState createTutorial3() {
    GameState tutorial = new GameState(Puzzle.load(context, PuzzleId.TUTORIAL_3));
    // The -1 values fall where both index arguments are equal; each row and column otherwise holds
    // 1, 2 and 3 once.
    tutorial.setPick(0, 0, -1);
    tutorial.setPick(1, 0, 3);
    tutorial.setPick(2, 0, 1);
    tutorial.setPick(3, 0, 2);
    tutorial.setPick(0, 1, 2);
    tutorial.setPick(1, 1, -1);
    tutorial.setPick(2, 1, 3);
    tutorial.setPick(3, 1, 1);
    tutorial.setPick(0, 2, 1);
    tutorial.setPick(1, 2, 2);
    tutorial.setPick(2, 2, -1);
    tutorial.setPick(3, 2, 3);
    tutorial.setPick(0, 3, 3);
    tutorial.setPick(1, 3, 1);
    tutorial.setPick(2, 3, 2);
    tutorial.setPick(3, 3, -1);
    return tutorial;
  }

  public GameStateRepository(Context context) {
    this.context = context;
    // MODE_PRIVATE keeps the file readable only by this app.
    preferences = context.getSharedPreferences("gamestate", Context.MODE_PRIVATE);
    serializer = SkyscrapersApplication.getSerializer();
  }
}
