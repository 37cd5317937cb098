package util;

/** Formats a duration in seconds as m:ss, or h:mm:ss from one hour on. */
public final class DurationFormat {
  private DurationFormat() {}

  public static String format(long seconds) {
    long hours = seconds / 3600;
    long minutes = seconds / 60 % 60;
    long secs = seconds % 60;
    return hours > 0
        ? String.format("%d:%02d:%02d", hours, minutes, secs)
        : String.format("%d:%02d", minutes, secs);
  }
}
