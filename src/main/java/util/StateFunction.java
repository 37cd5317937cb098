package util;

import com.rallatia.skyscrapers.puzzle.GameState;

/** Reads a value from a game state. */
public interface StateFunction<T> {
  T apply(GameState state);
}
