/*
 * Offers the rating card once the engagement score reaches the stored minimum. The card stays
 * until the player taps either button. Both buttons set the shown flag, so the card never comes
 * back after that, and the rate button also opens the app's store page.
 */
package extra;

import android.view.View;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.home.announcement.Announcement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.BooleanPreference;
import app.ui.IntPreference;
import util.StoreIntents;

/**
 * Announcements beside the home screen's own: the rating request, once the engagement score
 * reaches its minimum, until the player answers it.
 */
public final class ExtraAnnouncements {
  public static final ExtraAnnouncements INSTANCE = new ExtraAnnouncements();

  private ExtraAnnouncements() {}

  public Announcement getAnnouncement() {
    // With a score of 9 and a minimum of 10 this returns null. At a score of 10 the card is built.
    if (BooleanPreference.RATING_ANNOUNCEMENT_SHOWN.getValue()
        || IntPreference.ENGAGEMENT_SCORE.getValue()
            < IntPreference.RATING_ANNOUNCEMENT_MIN_SCORE.getValue()) {
      return null;
    }
    Function1<View, Unit> rate = view -> {
      BooleanPreference.RATING_ANNOUNCEMENT_SHOWN.setValue(true);
      StoreIntents.openStorePage(view.getContext(), view.getContext().getPackageName());
      return Unit.INSTANCE;
    };
    Function1<View, Unit> notNow = view -> {
      BooleanPreference.RATING_ANNOUNCEMENT_SHOWN.setValue(true);
      return Unit.INSTANCE;
    };
    return new Announcement(R.string.rating_message, R.string.rating_title,
        new Announcement.AnnouncementButton(R.string.rate, rate),
        new Announcement.AnnouncementButton(R.string.not_now, notNow), null);
  }
}
