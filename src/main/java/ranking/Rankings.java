/*
 * Loads a puzzle's stored solution from its asset file, using a new Gson for each call. The path
 * is built from the spec's and the id's strings as puzzles/<spec>/<id>.json. A missing file, empty
 * content and a file without a solution all give null.
 */
package ranking;

import com.google.gson.Gson;
import com.rallatia.skyscrapers.SkyscrapersApplication;
import com.rallatia.skyscrapers.puzzle.PuzzleId;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import util.Logger;

/** Reads the solution stored in a puzzle's file. */
public final class Rankings {
  private Rankings() {}

  /** Returns null when the puzzle has no stored solution. */
  public static Ranking forPuzzle(PuzzleId puzzleId) {
    String path = String.format("puzzles/%s/%s.json", puzzleId.getPuzzleSpec(), puzzleId);
    try (Reader reader =
        new InputStreamReader(SkyscrapersApplication.getContext().getAssets().open(path))) {
      Ranking ranking = new Gson().fromJson(reader, Ranking.class);
      // Gson returns null for empty input, so the null check is needed as well as hasSolution.
      return ranking != null && ranking.hasSolution() ? ranking : null;
    } catch (IOException e) {
      Logger.error(e, "No solution for puzzle " + puzzleId);
      return null;
    }
  }
}
