/*
 * Keeps one player's progress on a square grid puzzle. It holds placed values and parks,
 * per-square notes, paint colors, the selection, faded side clues, bookmarks, elapsed time and an
 * undo/redo history. Most user actions go through pushMove, which applies a UserMove to this
 * object, stores it on the undo stack and clears the redo stack; undo and redo move the same move
 * objects between the two stacks. evaluate checks for repeated values in rows, columns and, for
 * diagonal puzzles, both diagonals, then compares the values visible from each side with the
 * clues. prepareForSerialization drops history before saving, and restoreAfterDeserialize moves
 * the saved* fields into the live fields once a puzzle is available.
 */
package com.rallatia.skyscrapers.puzzle;

import com.google.common.base.Preconditions;

import util.Defaults;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.common.collect.Lists;
import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.SkyscrapersApplication;
import com.rallatia.skyscrapers.model.Constraints;
import com.rallatia.skyscrapers.model.Puzzle;

import app.ui.BooleanPreference;

import util.Logger;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class GameState {

  /**
   * Snapshots that applyBookmark and updateBookmark work with; copies of this state get a new list
   * holding the same Bookmark objects.
   */
  private List<Bookmark> bookmarks = new ArrayList<Bookmark>();
  private Puzzle puzzle;
  // Game state information
  private int[][] picks; // x, y
  /**
   * The paint color stamped on each square when setPick writes a value; clearAll leaves it as it
   * is.
   */
  private int[][] colors;
  /**
   * Index 0 holds the park note and indexes 1 to dimension hold value notes, so the third size is
   * dimension plus one.
   */
  private boolean[][][] miniPicks; // x, y, pick
  private Point selectedSquare;
  private Point hoverSquare;
  private PointF selectedSquareDrawOffset;
  private int paintColor;
  /**
   * push and pop work at the head, so the first element of each deque is the most recent move.
   */
  private Deque<UserMove> undoStack = new ArrayDeque<UserMove>();
  private Deque<UserMove> redoStack = new ArrayDeque<UserMove>();
  /**
   * One flag per side clue, sized four sides by dimension; isConstraintFaded reads it and
   * toggleConstraintFaded changes it through a move.
   */
  private boolean[][] manuallyFadedConstraints;
  private int numSquaresRevealed;
  /**
   * Grown only by addDuration and reported in whole seconds.
   */
  private long durationInPuzzleMillis;

  // Deserialization state that's loaded into the real fields once we have a puzzle instance.
  private Puzzle restoredPuzzle;
  private int[][] savedPicks;
  private int[][] savedColors;
  private boolean[][][] savedMiniPicks;
  private Point savedSelectedSquare;
  private Point savedHoverSquare;
  private PointF savedSelectedSquareDrawOffset;
  /**
   * Unlike the other saved fields, this one is used only while paintColor is still 0, because an
   * int cannot be null.
   */
  private int savedPaintColor;
  private List<Bookmark> savedBookmarks;

  /**
   * Builds empty grids sized by the puzzle's dimension, then places the givens. paintColor is set
   * before applyGivenClues because setPick stamps it into colors for each given.
   */
  GameState(Puzzle puzzle) {
    this.puzzle = Preconditions.checkNotNull(puzzle);
    picks = new int[puzzle.getDimension()][puzzle.getDimension()];
    colors = new int[puzzle.getDimension()][puzzle.getDimension()];
    miniPicks = new boolean[puzzle.getDimension()][puzzle.getDimension()][puzzle.getDimension() + 1];
    selectedSquare = null;
    hoverSquare = null;
    paintColor = BrushColor.defaultFor(SkyscrapersApplication.getContext()).getColorValue();
    manuallyFadedConstraints = new boolean[4][puzzle.getDimension()];
    applyGivenClues();
  }

  /**
   * Appends a deep copy of the current grid, notes, paint color and faded flags; it is not pushed
   * as a move, so it cannot be undone.
   */
  void addBookmark() {
    bookmarks.add(toSnapshot());
  }

  void addDuration(long durationMillis) {
    durationInPuzzleMillis += durationMillis;
  }

  /**
   * Copies the givens through setPick, which range-checks them. A zero entry only clears that
   * square's notes, because the square is still empty when this runs.
   */
  private void applyGivenClues() {
    int[][] initialPicks = puzzle.getInitialEntries();
    if (initialPicks == null) {
      return;
    }

    for (int i = 0; i < initialPicks.length; i++) {
      for (int j = 0; j < initialPicks[i].length; j++) {
        setPick(i, j, initialPicks[i][j]);
      }
    }
  }

  /** Apply a bookmark (snapshot). */
  void applyBookmark(int bookmarkIndex) {
    // Pushes an undoable move that carries a snapshot of the current state and the chosen
    // bookmark; a bad index throws from the list before anything is pushed.
    pushMove(new UserMove.ApplyBookmarkMove(toSnapshot(), bookmarks.get(bookmarkIndex)));
  }

  void changePaintColor(int to) {
    // Skipping an unchanged color keeps a no-op out of the undo history and leaves the redo stack
    // intact.
    if (to != paintColor) {
      pushMove(new UserMove.ChangePaintMove(paintColor, to));
    }
  }

  /** Clear all mini picks for this square. */
  void clearMiniPicks(int x, int y) {
    // The notes are cloned so the move keeps the values from before the clear.
    pushMove(new UserMove.MiniClearMove(x, y, miniPicks[x][y].clone()));
  }

  /**
   * Each line tracker has dimension slots: the first numParks slots are for parks, and value v
   * uses slot v + numParks - 1. With 6 squares and 1 park, values 1 to 5 map to slots 1 to 5. The
   * slot is claimed in rows[col] and then in cols[row]. If either slot is taken, the square is
   * added to colliders and false is returned. A row slot claimed before a column clash stays set.
   */
  private boolean collectFixedPick(
      int row, int col, List<Point> colliders, boolean[][] rows, boolean[][] cols, int pick) {
    int adjustedPick = pick + puzzle.getNumParks() - 1;
    if (rows[col][adjustedPick]) {
      colliders.add(new Point(row, col));
    } else {
      rows[col][adjustedPick] = true;
      if (cols[row][adjustedPick]) {
        colliders.add(new Point(row, col));
      } else {
        cols[row][adjustedPick] = true;
        return true;
      }
    }
    return false;
  }

  /**
   * A park takes the first free park slot in rows[row] and then in cols[col]. If a line already
   * holds numParks parks, no slot is free, so the square is listed and false is returned. With
   * zero parks the loops never run and every park fails.
   */
  private boolean collectUnresolvedPick(
      int row, int col, List<Point> collidersToBeResolved, boolean[][] rows, boolean[][] cols) {
    boolean handled = false;

    for (int k = 0; k < puzzle.getNumParks(); k++) {
      if (!rows[row][k]) {
        rows[row][k] = true;
        handled = true;
        break;
      }
    }

    if (handled) {
      handled = false;
      for (int k = 0; k < puzzle.getNumParks(); k++) {
        if (!cols[col][k]) {
          cols[col][k] = true;
          handled = true;
          break;
        }
      }
    }

    if (handled) {
      return true;
    } else {
      collidersToBeResolved.add(new Point(row, col));
      return false;
    }
  }

  /**
   * A park (-1) takes the first free park slot. An empty square (0) passes without claiming
   * anything. A value takes its fixed slot pick + numParks - 1 and fails if that slot is already
   * used.
   */
  private boolean claimLineSlot(int pick, boolean[] used) {
    if (pick == -1) {
      for (int i = 0; i < puzzle.getNumParks(); i++) {
        if (!used[i]) {
          used[i] = true;
          return true;
        }
      }
      return false;
    } else if (pick == 0) {
      return true;
    } else {
      int idx = pick + puzzle.getNumParks() - 1;
      if (used[idx]) {
        return false;
      }
      used[idx] = true;
      return true;
    }
  }

  /**
   * Starts from a fresh GameState for the same puzzle, then overwrites its fields with deep copies
   * of the grids and points. The bookmark list and the history deques are new containers holding
   * the same elements; passing false gives the copy empty history.
   */
  private GameState copyState(boolean keepUndoRedo) {
    GameState g = new GameState(puzzle);
    g.restoreAfterDeserialize();

    g.picks = copyPickGrid(picks);
    g.colors = copyPickGrid(colors);
    g.miniPicks = copyMiniPicks(miniPicks);
    g.selectedSquare = (selectedSquare == null) ? null : new Point(selectedSquare.x, selectedSquare.y);
    g.hoverSquare = (hoverSquare == null) ? null : new Point(hoverSquare.x, hoverSquare.y);
    g.selectedSquareDrawOffset = (selectedSquareDrawOffset == null) ? null
        : new PointF(selectedSquareDrawOffset.x, selectedSquareDrawOffset.y);
    g.paintColor = paintColor;
    g.bookmarks = Lists.newArrayList(bookmarks);

    if (keepUndoRedo) {
      g.undoStack = new ArrayDeque<UserMove>(undoStack);
      g.redoStack = new ArrayDeque<UserMove>(redoStack);
    } else {
      g.undoStack = new ArrayDeque<UserMove>();
      g.redoStack = new ArrayDeque<UserMove>();
    }

    g.manuallyFadedConstraints = copyFadedConstraints(manuallyFadedConstraints);
    g.numSquaresRevealed = numSquaresRevealed;
    g.durationInPuzzleMillis = durationInPuzzleMillis;

    return g;
  }

  /**
   * Copies a dimension-by-dimension grid row by row; a source row shorter than dimension makes
   * System.arraycopy throw.
   */
  private int[][] copyPickGrid(int[][] src) {
    int n = puzzle.getDimension();
    int[][] copy = new int[n][n];
    for (int i = 0; i < n; i++) {
      System.arraycopy(src[i], 0, copy[i], 0, n);
    }
    return copy;
  }

  private void checkBounds(int x, int y) {
    Preconditions.checkArgument(x >= 0 && x < puzzle.getDimension(), "x value out of range: " + x);
    Preconditions.checkArgument(y >= 0 && y < puzzle.getDimension(), "y value out of range: " + y);
  }

  int getColor(int x, int y) {
    return colors[x][y];
  }

  int getPick(int x, int y) {
    checkBounds(x, y);
    return picks[x][y];
  }

  Puzzle getPuzzle() {
    return puzzle;
  }

  /**
   * TimeUnit conversion truncates, so 1999 ms reads as 1 second.
   */
  public long getDurationInSeconds() {
    return TimeUnit.SECONDS.convert(durationInPuzzleMillis, TimeUnit.MILLISECONDS);
  }

  Point getSelectedSquare() {
    return selectedSquare;
  }

  PointF getSelectedSquareDrawOffset() {
    return selectedSquareDrawOffset;
  }

  /**
   * Returns flags indexed like miniPicks: 0 for a park and v for value v. Each value or park seen
   * elsewhere in the square's lines clears its flag. A single park anywhere in a line therefore
   * rules out another park, even when the puzzle has several. Coordinates off the grid get every
   * flag true.
   */
  boolean[] getAllowedPicks(int x, int y) {
    boolean[] allowedPicks = new boolean[puzzle.getDimension() + 1];
    for (int i = 0; i < allowedPicks.length; i++) {
      allowedPicks[i] = true;
    }

    if (x < 0 || y < 0 || x >= puzzle.getDimension() || y >= puzzle.getDimension()) {
      return allowedPicks;
    }

    int pick;

    // A square in the same column
    for (int i = 0; i < puzzle.getDimension(); i++) {
      // The square's own value is skipped so it does not rule itself out.
      if (i == x) {
        continue;
      }
      pick = getPick(i, y);
      if (pick > 0) {
        allowedPicks[pick] = false;
      } else if (pick < 0) {
        allowedPicks[0] = false;
      }
    }

    // A square in the same row
    for (int j = 0; j < puzzle.getDimension(); j++) {
      if (j == y) {
        continue;
      }
      pick = getPick(x, j);
      if (pick > 0) {
        allowedPicks[pick] = false;
      } else if (pick < 0) {
        allowedPicks[0] = false;
      }
    }

    if (puzzle.isDiagonal()) {
      if (x == y) {
        // Same diagonal
        for (int i = 0; i < puzzle.getDimension(); i++) {
          if (i == x) {
            continue;
          }
          pick = getPick(i, i);
          if (pick > 0) {
            allowedPicks[pick] = false;
          } else if (pick < 0) {
            allowedPicks[0] = false;
          }
        }
      }
      // x + y == dimension - 1 puts the square on the anti-diagonal, for example (0, 4) in a
      // 5-wide grid; the centre of an odd grid is on both diagonals.
      if (x == puzzle.getDimension() - y - 1) {
        // Same anti-diagonal
        for (int i = 0; i < puzzle.getDimension(); i++) {
          if (i == x) {
            continue;
          }
          pick = getPick(i, puzzle.getDimension() - i - 1);
          if (pick > 0) {
            allowedPicks[pick] = false;
          } else if (pick < 0) {
            allowedPicks[0] = false;
          }
        }
      }
    }

    return allowedPicks;
  }

  /**
   * Any note counts, including the park note at index 0.
   */
  boolean hasMiniPick(int x, int y) {
    for (int i = 0; i < miniPicks[x][y].length; i++) {
      if (miniPicks[x][y][i]) {
        return true;
      }
    }
    return false;
  }

  /**
   * True only when no square holds a positive value other than a given, and every square has every
   * note set, park note included; park picks do not make it false.
   */
  boolean isCompleteWithNotes() {
    for (int i = 0; i < picks.length; i++) {
      for (int j = 0; j < picks[i].length; j++) {
        if (picks[i][j] > 0 && !isPickFixed(i, j)) {
          return false;
        }
        for (int k = 0; k < miniPicks[i][j].length; k++) {
          if (!miniPicks[i][j][k]) {
            return false;
          }
        }
      }
    }
    return true;
  }

  boolean isConstraintFaded(int side, int position) {
    return manuallyFadedConstraints[side][position];
  }

  boolean isConstraintSatisfied(int side, int position) {
    int clue = getConstraintClues(side)[position];
    if (clue == 0) {
      return true;
    }

    int view = 0;
    int pick = 0;
    int greatest = 0;

    int zeros = 0;
    int negatives = 0;

    if (side == 0) {
      for (int i = 0; i < puzzle.getDimension(); i++) {
        pick = getPick(i, position);
        if (pick > greatest) {
          greatest = pick;
          view++;
        } else if (pick == 0) {
          zeros++;
        } else if (pick == -1) {
          negatives++;
        }
      }

      // More empty or park squares than the puzzle has parks means the line is not filled yet, so
      // the clue is not met.
      if (zeros + negatives > puzzle.getNumParks()) {
        return false;
      }

      return (view == clue);
    } else if (side == 1) {
      for (int j = 0; j < puzzle.getDimension(); j++) {
        pick = getPick(position, j);
        if (pick > greatest) {
          greatest = pick;
          view++;
        } else if (pick == 0) {
          zeros++;
        } else if (pick == -1) {
          negatives++;
        }
      }

      if (zeros + negatives > puzzle.getNumParks()) {
        return false;
      }

      return (view == clue);
    } else if (side == 2) {
      for (int i = puzzle.getDimension() - 1; i >= 0; i--) {
        pick = getPick(i, position);
        if (pick > greatest) {
          greatest = pick;
          view++;
        } else if (pick == 0) {
          zeros++;
        } else if (pick == -1) {
          negatives++;
        }
      }

      if (zeros + negatives > puzzle.getNumParks()) {
        return false;
      }

      return (view == clue);
    } else if (side == 3) {
      for (int j = puzzle.getDimension() - 1; j >= 0; j--) {
        pick = getPick(position, j);
        if (pick > greatest) {
          greatest = pick;
          view++;
        } else if (pick == 0) {
          zeros++;
        } else if (pick == -1) {
          negatives++;
        }
      }

      if (zeros + negatives > puzzle.getNumParks()) {
        return false;
      }

      return (view == clue);
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * True only when no note is set and no square holds a positive value other than a given; parks
   * are not counted.
   */
  boolean isMiniPicksEmpty() {
    for (int i = 0; i < picks.length; i++) {
      for (int j = 0; j < picks[i].length; j++) {
        if (picks[i][j] > 0 && !isPickFixed(i, j)) {
          return false;
        }
        for (int k = 0; k < miniPicks[i][j].length; k++) {
          if (miniPicks[i][j][k]) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * A square is fixed when the initial entries give it a nonzero value; with no initial entries,
   * no square is fixed.
   */
  boolean isPickFixed(int x, int y) {
    int[][] initPicks = puzzle.getInitialEntries();
    if (initPicks == null) {
      return false;
    } else {
      return initPicks[x][y] != 0;
    }
  }

  boolean isMiniPickSet(int x, int y, int pick) {
    checkBounds(x, y);
    Preconditions.checkArgument((pick != 0) && (pick >= -1) && (pick <= puzzle.getDimension()),
        "pick out of range: " + pick);
    // Math.max maps a park note (-1) to index 0.
    return miniPicks[x][y][Math.max(0, pick)];
  }

  void miniPick(int x, int y, int pick) {
    pushMove(new UserMove.MiniPickMove(x, y, pick));
  }

  void pick(int x, int y, int pick) {
    // The old value is read before pushMove applies the new one.
    pushMove(new UserMove.PickMove(x, y, getPick(x, y), pick));
  }

  boolean reset() {
    // Returning early keeps an empty reset from being pushed and clearing the redo stack.
    if (!needsReset()) {
      return false;
    }
    pushMove(new UserMove.ResetMove(toSnapshot()));
    return true;
  }

  void revealSquare() {
    numSquaresRevealed++;
  }

  /** Reapply a previously undone move. */
  void redo() {
    // Throws IllegalStateException when nothing has been undone.
    Preconditions.checkState(canRedo());
    UserMove move = redoStack.pop();
    move.redo(this);
    undoStack.push(move);
  }

  /** Replace a bookmark with the current state. */
  void updateBookmark(int position) {
    // Removing and then inserting at the same index keeps the order of the other bookmarks.
    bookmarks.remove(position);
    bookmarks.add(position, toSnapshot());
  }

  /**
   * Sets every note on every square, givens included, writing directly rather than through a move.
   */
  void setAllMiniPicks(boolean checked) {
    for (int i = 0; i < puzzle.getDimension(); i++) {
      for (int j = 0; j < puzzle.getDimension(); j++) {
        for (int k = 0; k < puzzle.getDimension() + 1; k++) {
          miniPicks[i][j][k] = checked;
        }
      }
    }
  }

  /**
   * Writes the flag directly with no undo entry; toggleConstraintFaded is the undoable path.
   */
  void setConstraintFaded(PuzzleItem.Constraint pos, boolean faded) {
    manuallyFadedConstraints[pos.getDirection()][pos.getIndex()] = faded;
  }

  void toggleConstraintFaded(PuzzleItem.Constraint pos) {
    pushMove(new UserMove.FadeConstraintMove(
        pos, !manuallyFadedConstraints[pos.getDirection()][pos.getIndex()]));
  }

  void setHoverSquare(Point square) {
    hoverSquare = square;
  }

  /** Replace state from a bookmark (snapshot). */
  void restoreFrom(Bookmark bm) {
    // Deep copies keep the bookmark unaffected by later edits. Selection, hover, history and time
    // are left unchanged, and the current faded flags are kept when the bookmark has none.
    picks = copyPickGrid(bm.getPicks());
    colors = copyPickGrid(bm.getColors());
    miniPicks = copyMiniPicks(bm.getMiniPicks());
    paintColor = bm.getPaintColor();

    if (bm.getManuallyFadedConstraints() != null) {
      manuallyFadedConstraints = copyFadedConstraints(bm.getManuallyFadedConstraints());
    }
  }

  void setMiniPicks(int x, int y, boolean[] miniPick) {
    // The clone keeps the caller's array separate from the grid.
    miniPicks[x][y] = miniPick.clone();
  }

  /**
   * Accepts -1 only when the puzzle has parks, and values only up to dimension minus parks.
   * Setting 0 on an already empty square clears its notes instead; any other write stores the
   * value and stamps the current paint color.
   */
  void setPick(int x, int y, int pick) {
    checkBounds(x, y);
    Preconditions.checkArgument((pick > -1) || (puzzle.getNumParks() > 0), "can't pick x, no parks");
    Preconditions.checkArgument((pick >= -1) && (pick <= getPlaceableCount()),
        "pick out of range: " + pick);

    if ((pick == 0) && (picks[x][y] == 0)) {
      for (int k = 0; k <= puzzle.getDimension(); k++) {
        miniPicks[x][y][k] = false;
      }
    } else {
      picks[x][y] = pick;
      colors[x][y] = paintColor;
    }
  }

  /**
   * Notes accept values up to the full dimension, unlike setPick. 0 clears all notes, a value
   * flips its own index, and a park flips index 0.
   */
  void toggleMiniPick(int x, int y, int pick) {
    checkBounds(x, y);
    Preconditions.checkArgument((pick > -1) || (puzzle.getNumParks() > 0), "can't pick x, no parks");
    Preconditions.checkArgument((pick >= -1) && (pick <= puzzle.getDimension()),
        "pick out of range: " + pick);

    if (pick == 0) {
      for (int k = 0; k <= puzzle.getDimension(); k++) {
        miniPicks[x][y][k] = false;
      }
    } else if (pick > 0) {
      miniPicks[x][y][pick] ^= true;
    } else {
      // A park note is stored at index 0
      miniPicks[x][y][0] ^= true;
    }
  }

  boolean isAllMiniPicksSet() {
    for (int i = 0; i < picks.length; i++) {
      for (int j = 0; j < picks[i].length; j++) {
        for (int k = 0; k < miniPicks[i][j].length; k++) {
          if (!miniPicks[i][j][k]) {
            return false;
          }
        }
      }
    }
    return true;
  }

  void setPaintColor(int paintColor) {
    this.paintColor = paintColor;
  }

  /** Whether there is anything to reset. */
  boolean needsReset() {
    boolean resettable;
    if (BooleanPreference.FILL_IN_NOTES_BY_DEFAULT.getValue()) {
      resettable = !isCompleteWithNotes();
    } else {
      resettable = !isMiniPicksEmpty();
    }
    resettable = resettable
        || (BooleanPreference.FADE_SATISFIED_CONSTRAINTS_TAPPING.getValue() && isAnyConstraintFaded());
    return resettable;
  }

  void setSelectedSquare(Point square, PointF drawOffset) {
    selectedSquare = square;
    selectedSquareDrawOffset = drawOffset;
  }

  /**
   * When evaluate reports COMPLETE, the notes and faded flags become null and the bookmarks are
   * emptied. Methods that read those arrays then throw NullPointerException until
   * restoreAfterDeserialize recreates them.
   */
  public void prepareForSerialization() {
    undoStack = new ArrayDeque<UserMove>();
    redoStack = new ArrayDeque<UserMove>();
    // A completed puzzle no longer needs notes, bookmarks or faded constraints.
    if (evaluate() == Evaluation.COMPLETE) {
      miniPicks = null;
      bookmarks = new ArrayList<Bookmark>();
      manuallyFadedConstraints = null;
    }
  }

  /** Revert the user's previous move. */
  void undo() {
    // Throws IllegalStateException when there is no move to undo.
    Preconditions.checkState(canUndo());
    UserMove move = undoStack.pop();
    move.undo(this);
    redoStack.push(move);
  }

  void removeBookmark(int position) {
    bookmarks.remove(position);
  }

  GameState copy() {
    // Retries whenever copying throws ConcurrentModificationException and logs each failure. After
    // the tenth failure it returns a copy with empty undo and redo stacks.
    int attempts = 0;
    while (true) {
      try {
        GameState copy = copyState(true);
        return copy;
      } catch (ConcurrentModificationException e) {
        Logger.error(e, "Error while trying to copy");
        if (++attempts == 10) {
          return copyState(false);
        }
      }
    }
  }

  /**
   * A snapshot holds deep copies of the grids, notes and faded flags plus the paint color;
   * selection, history and time are not part of it.
   */
  Bookmark toSnapshot() {
    return new Bookmark(copyPickGrid(picks), copyPickGrid(colors), copyMiniPicks(miniPicks),
        paintColor, copyFadedConstraints(manuallyFadedConstraints));
  }

  /**
   * Fills each null live field from its saved counterpart and then clears the saved field;
   * paintColor uses 0 as its empty value. Nothing is filled until a puzzle is set, because array
   * sizes depend on its dimension. Missing history stacks and faded flags are recreated empty, and
   * an all-false grid is passed to Defaults.orDefault as the fallback for notes.
   */
  void restoreAfterDeserialize() {
    if (puzzle == null) {
      puzzle = restoredPuzzle;
      restoredPuzzle = null;
    }

    // Defer this work until GameState has a puzzle.
    if (puzzle == null) {
      return;
    }
    int puzzleWidth = puzzle.getDimension();

    if (picks == null) {
      picks = savedPicks;
      savedPicks = null;
    }
    if (colors == null) {
      colors = savedColors;
      savedColors = null;
    }
    if (miniPicks == null) {
      miniPicks =
          Defaults.orDefault(
              savedMiniPicks, new boolean[puzzleWidth][puzzleWidth][puzzleWidth + 1]);
      savedMiniPicks = null;
    }
    if (selectedSquare == null) {
      selectedSquare = savedSelectedSquare;
      savedSelectedSquare = null;
    }
    if (hoverSquare == null) {
      hoverSquare = savedHoverSquare;
      savedHoverSquare = null;
    }
    if (selectedSquareDrawOffset == null) {
      selectedSquareDrawOffset = savedSelectedSquareDrawOffset;
      savedSelectedSquareDrawOffset = null;
    }
    if (paintColor == 0) {
      paintColor = savedPaintColor;
      savedPaintColor = 0;
    }
    if (bookmarks == null) {
      bookmarks = Defaults.orDefault(savedBookmarks, new ArrayList<Bookmark>());
      savedBookmarks = null;
    }
    if (undoStack == null) {
      undoStack = new ArrayDeque<UserMove>();
    }
    if (redoStack == null) {
      redoStack = new ArrayDeque<UserMove>();
    }
    if (manuallyFadedConstraints == null) {
      manuallyFadedConstraints = new boolean[4][puzzleWidth];
    }
  }

  /**
   * Checks run in a fixed order and return at the first failure. First come duplicate values or
   * too many parks in a row or column. Next, UNSTARTED is returned when every placed value or park
   * is a given. Then the diagonals are checked for duplicates, and finally the side clues.
   */
  Evaluation evaluate() {
    List<Point> colliders = new ArrayList<Point>();
    boolean[][] rows = new boolean[puzzle.getDimension()][puzzle.getDimension()];
    boolean[][] cols = new boolean[puzzle.getDimension()][puzzle.getDimension()];
    boolean allSpacesCovered = true;
    boolean allConstraintsSatisfied = true;
    // Stays true while every picked square is one of the puzzle's given clues
    boolean unstarted = true;
    int[] colSums = new int[puzzle.getDimension()];
    int[] rowSums = new int[puzzle.getDimension()];
    int pick;

    for (int i = 0; i < puzzle.getDimension(); i++) {
      for (int j = 0; j < puzzle.getDimension(); j++) {
        pick = picks[i][j];
        // A park counts toward a line's non-value squares but also takes a park slot.
        if (pick == -1) {
          unstarted &= isPickFixed(i, j);
          if (!collectUnresolvedPick(i, j, colliders, rows, cols)) {
            return Evaluation.DUPLICATES;
          }

          colSums[j]++;
          rowSums[i]++;
        } else if (pick == 0) {
          colSums[j]++;
          rowSums[i]++;
        } else {
          unstarted &= isPickFixed(i, j);
          if (!collectFixedPick(i, j, colliders, rows, cols, pick)) {
            return Evaluation.DUPLICATES;
          }
        }
      }
    }

    // Returned before the diagonal and clue checks, so an untouched grid never reports those
    // errors.
    if (unstarted) {
      return Evaluation.UNSTARTED;
    }

    // A line with more empty or park squares than parks still has values left to place.
    for (int i = 0; i < puzzle.getDimension(); i++) {
      if (colSums[i] > puzzle.getNumParks()) {
        allSpacesCovered = false;
      }
      if (rowSums[i] > puzzle.getNumParks()) {
        allSpacesCovered = false;
      }
    }

    if (puzzle.isDiagonal()) {
      boolean[] diag1 = new boolean[puzzle.getDimension()];
      boolean[] diag2 = new boolean[puzzle.getDimension()];
      for (int d = 0; d < puzzle.getDimension(); d++) {
        if (!claimLineSlot(getPick(d, d), diag1)
            || !claimLineSlot(getPick(d, puzzle.getDimension() - d - 1), diag2)) {
          return Evaluation.DUPLICATES_DIAGONAL;
        }
      }
    }

    for (int i = 0; i < puzzle.getDimension(); i++) {
      int constraint = puzzle.getConstraintsOrEmpty().getLeft()[i];
      if (constraint <= 0) {
        continue;
      }

      int numNegs = 0;
      int view = 0;
      int greatest = 0;
      for (int j = 0; j < puzzle.getDimension(); j++) {
        // Left clues walk the first index in order, matching side 0 of isConstraintSatisfied.
        pick = picks[j][i];
        if (pick <= 0) {
          numNegs += 1;
        }
        if (pick > greatest) {
          greatest = pick;
          view++;
        }
      }
      if (view < constraint) {
        allConstraintsSatisfied = false;
      } else if ((view > constraint) && (numNegs == puzzle.getNumParks())) {
        return Evaluation.CONSTRAINTS_VIOLATED;
      }
    }

    for (int i = 0; i < puzzle.getDimension(); i++) {
      // Top clues walk the second index, matching side 1.
      int constraint = puzzle.getConstraintsOrEmpty().getTop()[i];
      if (constraint <= 0) {
        continue;
      }

      int numNegs = 0;
      int view = 0;
      int greatest = 0;
      for (int j = 0; j < puzzle.getDimension(); j++) {
        pick = picks[i][j];
        if (pick <= 0) {
          numNegs += 1;
        }
        if (pick > greatest) {
          greatest = pick;
          view++;
        }
      }

      if (view < constraint) {
        allConstraintsSatisfied = false;
      } else if ((view > constraint) && (numNegs == puzzle.getNumParks())) {
        return Evaluation.CONSTRAINTS_VIOLATED;
      }
    }

    for (int i = 0; i < puzzle.getDimension(); i++) {
      int constraint = puzzle.getConstraintsOrEmpty().getRight()[i];
      if (constraint <= 0) {
        continue;
      }

      int numNegs = 0;
      int view = 0;
      int greatest = 0;
      // Right clues walk the first index backwards, matching side 2.
      for (int j = (puzzle.getDimension() - 1); j >= 0; j--) {
        pick = picks[j][i];
        if (pick <= 0) {
          numNegs += 1;
        }
        if (pick > greatest) {
          greatest = pick;
          view++;
        }
      }

      if (view < constraint) {
        allConstraintsSatisfied = false;
      } else if ((view > constraint) && (numNegs == puzzle.getNumParks())) {
        return Evaluation.CONSTRAINTS_VIOLATED;
      }
    }

    for (int i = 0; i < puzzle.getDimension(); i++) {
      int constraint = puzzle.getConstraintsOrEmpty().getBottom()[i];
      if (constraint <= 0) {
        continue;
      }

      int numNegs = 0;
      int view = 0;
      int greatest = 0;
      // Bottom clues walk the second index backwards, matching side 3.
      for (int j = (puzzle.getDimension() - 1); j >= 0; j--) {
        pick = picks[i][j];
        if (pick <= 0) {
          numNegs += 1;
        }
        if (pick > greatest) {
          greatest = pick;
          view++;
        }
      }

      if (view < constraint) {
        allConstraintsSatisfied = false;
      } else if ((view > constraint) && (numNegs == puzzle.getNumParks())) {
        return Evaluation.CONSTRAINTS_VIOLATED;
      }
    }

    // A view below its clue is an error only once the whole grid is filled.
    if (allSpacesCovered && !allConstraintsSatisfied) {
      return Evaluation.CONSTRAINTS_VIOLATED;
    }

    if (allSpacesCovered) {
      return Evaluation.COMPLETE;
    }

    return Evaluation.INCOMPLETE;
  }

  Point getHoverSquare() {
    return hoverSquare;
  }

  /**
   * Describes the most recent move through its toString; returns null when there is no history.
   */
  public String getLastMoveDescription() {
    if (undoStack.isEmpty()) {
      return null;
    }
    return undoStack.getFirst().toString();
  }

  int getBookmarkCount() {
    return bookmarks.size();
  }

  int getNumSquaresRevealed() {
    return numSquaresRevealed;
  }

  int getPaintColor() {
    return paintColor;
  }

  boolean canUndo() {
    return !undoStack.isEmpty();
  }

  boolean canRedo() {
    return !redoStack.isEmpty();
  }

  /**
   * Clears values, notes, selection, paint color and faded flags, then puts the givens back.
   * Colors, bookmarks, history, reveal count and time are kept, and nothing is pushed as a move.
   */
  void clearAll() {
    for (int i = 0; i < picks.length; i++) {
      for (int j = 0; j < picks[i].length; j++) {
        picks[i][j] = 0;
        for (int k = 0; k < miniPicks[i][j].length; k++) {
          miniPicks[i][j][k] = false;
        }
      }
    }
    selectedSquare = null;
    hoverSquare = null;
    selectedSquareDrawOffset = null;
    paintColor = BrushColor.defaultFor(SkyscrapersApplication.getContext()).getColorValue();
    for (int i = 0; i < 4; i++) {
      for (int j = 0; j < puzzle.getDimension(); j++) {
        manuallyFadedConstraints[i][j] = false;
      }
    }
    applyGivenClues();
  }

  /**
   * The move is applied before it is stored, and any new move discards the redo stack.
   */
  private void pushMove(UserMove move) {
    move.redo(this);
    undoStack.push(move);
    redoStack.clear();
  }

  /**
   * Maps sides to clue arrays: 0 is left, 1 is top, 2 is right and 3 is bottom; any other side
   * throws.
   */
  private int[] getConstraintClues(int side) {
    Constraints cnst = puzzle.getConstraintsOrEmpty();
    switch (side) {
      case 0:
        return cnst.getLeft();
      case 2:
        return cnst.getRight();
      case 1:
        return cnst.getTop();
      case 3:
        return cnst.getBottom();
    }
    throw new IllegalArgumentException();
  }

  private boolean[][] copyFadedConstraints(boolean[][] src) {
    int n = puzzle.getDimension();
    boolean[][] copy = new boolean[4][n];
    for (int i = 0; i < 4; i++) {
      System.arraycopy(src[i], 0, copy[i], 0, n);
    }
    return copy;
  }

  private boolean[][][] copyMiniPicks(boolean[][][] src) {
    int n = puzzle.getDimension();
    int m = n + 1;
    boolean[][][] copy = new boolean[n][n][m];
    for (int i = 0; i < n; i++) {
      for (int j = 0; j < n; j++) {
        System.arraycopy(src[i][j], 0, copy[i][j], 0, m);
      }
    }
    return copy;
  }

  private boolean isAnyConstraintFaded() {
    for (int i = 0; i < manuallyFadedConstraints.length; ++i) {
      for (boolean isFaded : manuallyFadedConstraints[i]) {
        if (isFaded) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * The highest value a square can hold; with 6 squares and 1 park, values run from 1 to 5.
   */
  private int getPlaceableCount() {
    return puzzle.getDimension() - puzzle.getNumParks();
  }

  /**
   * A result of evaluate, carrying a color resource and a message resource; a text of 0 means
   * there is no message.
   */
  enum Evaluation {
    COMPLETE(R.color.textComplete, R.string.textComplete),
    INCOMPLETE(R.color.textIncomplete, 0),
    UNSTARTED(R.color.textIncomplete, 0),
    DUPLICATES(R.color.textError, R.string.textErrorDuplicates),
    DUPLICATES_DIAGONAL(R.color.textError, R.string.textErrorDuplicatesDiagonal),
    CONSTRAINTS_VIOLATED(R.color.textError, R.string.textErrorConstraints);

    final int text;
    final int textColor;

    Evaluation(int textColor, int text) {
      this.textColor = textColor;
      this.text = text;
    }
  }
}
