package analytics;

/** Logged once each time the total of solved puzzles reaches a multiple of 25. */
public final class CompletedCountEvent extends AnalyticsEvent {
  public CompletedCountEvent(int totalSolved) {
    super("completed_" + totalSolved);
  }
}
