package analytics;

import com.rallatia.skyscrapers.puzzle.PuzzleSpec;

/** Logged once when every puzzle of a type is solved. */
public final class DimensionCompletedEvent extends AnalyticsEvent {
  public DimensionCompletedEvent(PuzzleSpec spec) {
    super("completed_spec_" + spec);
  }
}
