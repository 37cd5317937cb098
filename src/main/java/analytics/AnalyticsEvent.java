/*
 * Names the events the app logs. Each constant is one fixed event, and the protected constructor
 * lets subclasses build a name that carries a value, such as a count. Analytics.logEvent reads
 * only getName, so the name is all that identifies an event in the log. Two events with the same
 * name are still different objects, because equals is not overridden.
 */
package analytics;

/** An event the app logs, known by its name; subclasses carry a value in the name. */
public class AnalyticsEvent {
  public static final AnalyticsEvent ALL_NOTES_ADDED = new AnalyticsEvent("all_notes_added");
  public static final AnalyticsEvent BOOKMARK_CLEARED = new AnalyticsEvent("bookmark_cleared");
  public static final AnalyticsEvent BOOKMARK_REPLACED = new AnalyticsEvent("bookmark_replaced");
  public static final AnalyticsEvent BOOKMARK_RESTORED = new AnalyticsEvent("bookmark_restored");
  public static final AnalyticsEvent BOOKMARK_SET = new AnalyticsEvent("bookmark_set");
  public static final AnalyticsEvent BRUSH_COLOR_CHANGED = new AnalyticsEvent("brush_color_changed");
  public static final AnalyticsEvent PREMIUM_ANNOUNCEMENT_INTERACTION =
      new AnalyticsEvent("premium_announcement_interaction");
  public static final AnalyticsEvent PREMIUM_DIALOG_INTERACTION =
      new AnalyticsEvent("premium_dialog_interaction");
  public static final AnalyticsEvent PREMIUM_DIALOG_SHOWN = new AnalyticsEvent("premium_dialog_shown");
  public static final AnalyticsEvent PUZZLE_SOLVED = new AnalyticsEvent("puzzle_solved");
  public static final AnalyticsEvent PUZZLE_STARTED = new AnalyticsEvent("puzzle_started");
  public static final AnalyticsEvent REDO = new AnalyticsEvent("redo");
  public static final AnalyticsEvent RESET = new AnalyticsEvent("reset");
  public static final AnalyticsEvent SETTINGS_ENTER = new AnalyticsEvent("settings_enter");
  public static final AnalyticsEvent SQUARE_REVEALED = new AnalyticsEvent("square_revealed");
  public static final AnalyticsEvent SQUARE_REVEAL_PREMIUM_DIALOG_INTERACTION =
      new AnalyticsEvent("square_reveal_premium_dialog_interaction");
  public static final AnalyticsEvent UNDO = new AnalyticsEvent("undo");
  public static final AnalyticsEvent UNDO_AFTER_RESET = new AnalyticsEvent("undo_after_reset");

  /**
   * Set once in the constructor. For 50 solved puzzles, CompletedCountEvent passes "completed_50".
   */
  private final String name;

  protected AnalyticsEvent(String name) {
    this.name = name;
  }

  /**
   * This getter is final, so a subclass can set its name only through the constructor and cannot
   * override how it is read.
   */
  public final String getName() {
    return name;
  }
}
