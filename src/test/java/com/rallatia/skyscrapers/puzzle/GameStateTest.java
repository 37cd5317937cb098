/*
 * Checks the game rules on GameState objects built straight from loaded puzzles, with no screen
 * involved. The solved helper fills each non-fixed square from the stored Ranking for that puzzle,
 * so several tests start from a known complete board and then break it or query it. Other tests
 * trace how single picks move the evaluate verdict from UNSTARTED through INCOMPLETE to the
 * duplicate kinds, and how undo, redo, reset and bookmarks bring earlier boards back.
 */
package com.rallatia.skyscrapers.puzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rallatia.skyscrapers.model.Puzzle;
import com.rallatia.skyscrapers.puzzle.GameState.Evaluation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ranking.Ranking;
import ranking.Rankings;

/** The rules of a game: verdicts, the stored puzzles and their solutions, and moves. */
@RunWith(RobolectricTestRunner.class)
public class GameStateTest {
  /**
   * Robolectric's application, passed to Puzzle.load and GameStateRepository.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Builds the id of a puzzle numbered from 0 for a board of the given size, with the diagonal
   * flag that the loaded puzzle then reports through isDiagonal, as the first test checks.
   */
  private static PuzzleId id(int size, boolean diagonal, int number) {
    return PuzzleId.create(new PuzzleSpec(size, 0, diagonal), number);
  }

  private GameState newGame(PuzzleId puzzleId) {
    return new GameState(Puzzle.load(context, puzzleId));
  }

  /** Fills every open square from the solution stored with the puzzle. */
  private GameState solved(PuzzleId puzzleId) {
    // Fixed squares are skipped because they come filled, so only the open squares are picked.
    GameState state = newGame(puzzleId);
    Ranking solution = Rankings.forPuzzle(puzzleId);
    int size = state.getPuzzle().getDimension();
    for (int x = 0; x < size; x++) {
      for (int y = 0; y < size; y++) {
        if (!state.isPickFixed(x, y)) {
          state.pick(x, y, solution.rank(x, y));
        }
      }
    }
    return state;
  }

  @Test
  public void everyStoredPuzzleIsCompleteWithItsStoredSolution() {
    for (int size = 4; size <= 7; size++) {
      for (boolean diagonal : new boolean[] {false, true}) {
        // Covers sizes 4 to 7, both diagonal settings and every number below getMaxPuzzleCount, so
        // each stored puzzle must reach COMPLETE from its stored solution; the id in the message
        // names the one that fails.
        for (int number = 0; number < PuzzleSpec.getMaxPuzzleCount(null); number++) {
          PuzzleId puzzleId = id(size, diagonal, number);
          GameState state = solved(puzzleId);
          assertEquals(puzzleId.toString(), Evaluation.COMPLETE, state.evaluate());
          assertEquals(diagonal, state.getPuzzle().isDiagonal());
        }
      }
    }
    // TUTORIAL_3 lies outside the sized numbering above, so it gets its own check.
    assertEquals(Evaluation.COMPLETE, solved(PuzzleId.TUTORIAL_3).evaluate());
  }

  @Test
  public void tutorialGamesComeFilledAndSolved() {
    // Unlike a GameState built from a fresh puzzle, which evaluates UNSTARTED, each tutorial read
    // from the repository is already complete with no picks made.
    GameStateRepository repository = new GameStateRepository(context);
    for (PuzzleId tutorial :
        new PuzzleId[] {PuzzleId.TUTORIAL_1, PuzzleId.TUTORIAL_2, PuzzleId.TUTORIAL_3}) {
      assertEquals(tutorial.toString(), Evaluation.COMPLETE,
          repository.getGameState(tutorial).evaluate());
    }
    GameState parks = repository.getGameState(PuzzleId.TUTORIAL_3);
    // The solved tutorial holds -1 at (2,2), and its puzzle reports one park and no diagonal rule.
    assertEquals(-1, parks.getPick(2, 2));
    assertTrue(parks.getPuzzle().getNumParks() == 1 && !parks.getPuzzle().isDiagonal());
  }

  @Test
  public void verdictsFollowTheBoard() {
    GameState state = newGame(id(4, false, 0));
    assertEquals(Evaluation.UNSTARTED, state.evaluate());
    // One height on an empty board makes it INCOMPLETE; a second 1 at (3,0) shares row y=0 with
    // (0,0), giving DUPLICATES.
    state.pick(0, 0, 1);
    assertEquals(Evaluation.INCOMPLETE, state.evaluate());
    state.pick(3, 0, 1);
    assertEquals(Evaluation.DUPLICATES, state.evaluate());
    // Picking 0 empties (3,0); the 1 at (0,3) then shares column x=0 with (0,0), so repeats in a
    // column count too.
    state.pick(3, 0, 0);
    state.pick(0, 3, 1);
    assertEquals(Evaluation.DUPLICATES, state.evaluate());

    GameState diagonal = newGame(id(4, true, 0));
    // On a diagonal puzzle, 2 at (0,0) and at (1,1) repeats along the main diagonal.
    diagonal.pick(0, 0, 2);
    diagonal.pick(1, 1, 2);
    assertEquals(Evaluation.DUPLICATES_DIAGONAL, diagonal.evaluate());
    diagonal.pick(1, 1, 0);
    // After emptying (1,1), 3 at (3,0) and at (2,1), where x + y = 3 for both, repeats along the
    // other diagonal.
    diagonal.pick(3, 0, 3);
    diagonal.pick(2, 1, 3);
    assertEquals(Evaluation.DUPLICATES_DIAGONAL, diagonal.evaluate());

    GameState parks = newGame(PuzzleId.TUTORIAL_3);
    // -1 counts as an entry like a height: two of them in row y=0 give DUPLICATES.
    parks.pick(0, 0, -1);
    parks.pick(3, 0, -1);
    assertEquals(Evaluation.DUPLICATES, parks.evaluate());
  }

  @Test
  public void aFullBoardAgainstTheCluesBreaksThem() {
    PuzzleId puzzleId = id(5, false, 1);
    GameState state = solved(puzzleId);
    // Swapping two whole rows keeps every row and column whole but no longer fits the clues.
    for (int x = 0; x < 5; x++) {
      // The top value is held before (x, 0) is overwritten, so each column swaps its two values.
      int top = state.getPick(x, 0);
      state.setPick(x, 0, state.getPick(x, 1));
      state.setPick(x, 1, top);
    }
    assertEquals(Evaluation.CONSTRAINTS_VIOLATED, state.evaluate());
  }

  @Test
  public void cluesAreCheckedFromTheirOwnSide() {
    GameState state = solved(id(4, false, 2));
    // Sides 0 to 3 with indexes 0 to 3 cover all 16 clue positions of a 4 by 4 board, and on a
    // solved board each one must be satisfied.
    for (int side = 0; side < 4; side++) {
      for (int index = 0; index < 4; index++) {
        assertTrue("side " + side + " index " + index, state.isConstraintSatisfied(side, index));
      }
    }
  }

  @Test
  public void undoRedoResetAndBookmarksBringTheBoardBack() {
    GameState state = newGame(id(4, false, 3));
    // Bookmark 0 holds the 3 at (1,2) and note 2 at (0,0), taken before 4 goes to (2,2).
    state.pick(1, 2, 3);
    state.miniPick(0, 0, 2);
    state.addBookmark();
    state.pick(2, 2, 4);
    assertTrue(state.getLastMoveDescription().contains("x=2, y=2"));
    state.undo();
    assertEquals(0, state.getPick(2, 2));
    state.redo();
    assertEquals(4, state.getPick(2, 2));

    // Reset clears heights and notes alike, and a single undo brings the whole board back, the 3
    // and the 4 together.
    assertTrue(state.reset());
    assertEquals(0, state.getPick(1, 2));
    assertFalse(state.isMiniPickSet(0, 0, 2));
    state.undo();
    assertEquals(3, state.getPick(1, 2));
    assertEquals(4, state.getPick(2, 2));

    // Applying bookmark 0 drops the later 4 and restores the note; applying is itself a move, so
    // undo returns the 4.
    state.applyBookmark(0);
    assertEquals(0, state.getPick(2, 2));
    assertTrue(state.isMiniPickSet(0, 0, 2));
    state.undo();
    assertEquals(4, state.getPick(2, 2));

    // updateBookmark overwrites bookmark 0 with the current board, including the 4 at (2,2), so
    // applying it after picking 1 gives 4 back.
    state.updateBookmark(0);
    state.pick(2, 2, 1);
    state.applyBookmark(0);
    assertEquals(4, state.getPick(2, 2));
    state.removeBookmark(0);
    assertEquals(0, state.getBookmarkCount());
  }

  @Test
  public void givenEntriesStayThroughAReset() {
    // Checks the first of the 7 by 7 diagonal puzzles numbered 0 to 24 that has given entries,
    // then returns; puzzles without them are skipped.
    for (int number = 0; number < 25; number++) {
      PuzzleId puzzleId = id(7, true, number);
      Puzzle puzzle = Puzzle.load(context, puzzleId);
      if (puzzle.getInitialEntries() == null) {
        continue;
      }
      GameState state = new GameState(puzzle);
      assertEquals(Evaluation.UNSTARTED, state.evaluate());
      // A board with only given entries still evaluates UNSTARTED, and clearAll must leave each
      // given entry in place.
      state.clearAll();
      int[][] given = puzzle.getInitialEntries();
      // given is indexed [x][y], so each column of picks is compared with given[x].
      for (int x = 0; x < 7; x++) {
        int[] column = new int[7];
        for (int y = 0; y < 7; y++) {
          column[y] = state.getPick(x, y);
        }
        assertArrayEquals(given[x], column);
      }
      return;
    }
  }
}
