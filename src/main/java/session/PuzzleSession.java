/*
 * Holds the current puzzle id and notifies listeners only when the id changes. A listener is
 * stored once, however often it registers.
 */
package session;

import com.rallatia.skyscrapers.puzzle.PuzzleId;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import observe.ChangeListener;

/** Keeps the puzzle the user is looking at and tells registered listeners when it changes. */
public final class PuzzleSession {
  private final List<ChangeListener<PuzzleId>> listeners = new ArrayList<>();
  private PuzzleId currentPuzzle;

  public void register(ChangeListener<PuzzleId> listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void unregister(ChangeListener<PuzzleId> listener) {
    listeners.remove(listener);
  }

  public PuzzleId getCurrentPuzzle() {
    return currentPuzzle;
  }

  public void setCurrentPuzzle(PuzzleId puzzleId) {
    PuzzleId old = currentPuzzle;
    currentPuzzle = puzzleId;
    // Setting the same id again, or null twice in a row, notifies no one.
    if (!Objects.equals(old, puzzleId)) {
      // The loop runs over a copy, so a listener can register or unregister during its callback
      // without breaking the iteration.
      for (ChangeListener<PuzzleId> listener : new ArrayList<>(listeners)) {
        listener.onChanged(old, puzzleId);
      }
    }
  }
}
