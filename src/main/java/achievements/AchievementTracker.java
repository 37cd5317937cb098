/*
 * Keeps a count for each achievement in the shared preferences: each record reads the stored
 * count, adds one, writes it back and logs the new total.
 */
package achievements;

import com.rallatia.skyscrapers.SkyscrapersApplication;

import util.Logger;

/** Counts how often each achievement was reached, in the app's preferences. */
public final class AchievementTracker {
  public static final AchievementTracker INSTANCE = new AchievementTracker();

  private AchievementTracker() {}

  public void record(Achievement achievement) {
    String key = "achievement-" + achievement.name();
    // The first record for an achievement reads the default 0 and stores 1.
    int count = SkyscrapersApplication.getPreferences().getInt(key, 0) + 1;
    SkyscrapersApplication.getPreferences().edit().putInt(key, count).apply();
    Logger.info("Achievement " + achievement + " reached " + count + " times");
  }
}
