package events;

import com.rallatia.skyscrapers.puzzle.PuzzleId;

/** Posted after a move changes the state of the puzzle with this id. */
public final class PuzzleChangedEvent {
  private final PuzzleId puzzleId;

  public PuzzleChangedEvent(PuzzleId puzzleId) {
    this.puzzleId = puzzleId;
  }

  public PuzzleId getPuzzleId() {
    return puzzleId;
  }
}
