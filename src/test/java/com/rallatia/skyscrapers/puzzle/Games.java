package com.rallatia.skyscrapers.puzzle;

import com.rallatia.skyscrapers.model.Puzzle;

import ranking.Ranking;
import ranking.Rankings;

/** Saved games for the screens that read them. */
public final class Games {
  private Games() {}

  /** Saves the puzzle filled from its stored solution, taking the given seconds. */
  public static void saveSolved(GameStateRepository repository, PuzzleId puzzleId, long seconds) {
    GameState state = new GameState(Puzzle.load(
        com.rallatia.skyscrapers.SkyscrapersApplication.getContext(), puzzleId));
    Ranking solution = Rankings.forPuzzle(puzzleId);
    int size = puzzleId.getPuzzleSpec().getDimension();
    for (int x = 0; x < size; x++) {
      for (int y = 0; y < size; y++) {
        state.setPick(x, y, solution.rank(x, y));
      }
    }
    state.addDuration(seconds * 1000);
    repository.saveGameState(state, puzzleId);
  }

  public static void saveSolved(GameStateRepository repository, PuzzleId puzzleId) {
    saveSolved(repository, puzzleId, 60);
  }

  /** Saves the puzzle with one square filled. */
  public static void saveStarted(GameStateRepository repository, PuzzleId puzzleId) {
    GameState state = new GameState(Puzzle.load(
        com.rallatia.skyscrapers.SkyscrapersApplication.getContext(), puzzleId));
    state.pick(0, 0, state.getPick(0, 0) == 1 ? 2 : 1);
    repository.saveGameState(state, puzzleId);
  }
}
