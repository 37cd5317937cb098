/*
 * Picks the single announcement, if any, to show in an activity. chooseAnnouncement tries each
 * source in a fixed priority order and stops at the first non-null result, so a later announcement
 * appears only when every earlier source returns null. Each source reads preference or buy-prompt
 * state and attaches click handlers that write back to that state.
 */
package com.rallatia.skyscrapers.home.announcement;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.SkyscrapersApplication;
import com.rallatia.skyscrapers.settings.SettingsActivity;

import extra.ExtraAnnouncements;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.BooleanPreference;

import purchase.BuyPrompt;

import util.StoreIntents;

public final class AnnouncementManager {
  private final Activity activity;
  private final SharedPreferences preferences;
  public static final Companion Companion = new Companion(null);

  private final Announcement createBuyPromptAnnouncement() {
    // Only the SHOW state yields a prompt; every other BuyPrompt state returns null.
    if (BuyPrompt.INSTANCE.getPrompt() != BuyPrompt.State.SHOW) {
      return null;
    }
    Announcement.AnnouncementButton button = new Announcement.AnnouncementButton(StoreIntents.getBuyButtonTextRes(), PlayStoreClickHandler.INSTANCE);
    Announcement.AnnouncementButton button2 = new Announcement.AnnouncementButton(R.string.never, NeverShowClickHandler.INSTANCE);
    Announcement.AnnouncementButton button3 = new Announcement.AnnouncementButton(R.string.not_now, NotNowClickHandler.INSTANCE);
    // The positive button records DO_NOT_SHOW and opens the store page, the negative records
    // NEVER_SHOW, and the neutral records DO_NOT_SHOW; each one logs its choice to analytics.
    return new Announcement(R.string.buy_prompt_message, Integer.valueOf(R.string.buy_prompt_title), button, button2, button3);
  }

  private final Announcement createSettingsAnnouncement() {
    if (!BooleanPreference.SHOW_SETTINGS_ANNOUNCEMENT.getValue()) {
      return null;
    } else {
      // A local class because it needs the enclosing activity to start SettingsActivity. After
      // launching, it clears the preference, so createSettingsAnnouncement returns null from then
      // on.
      final class OpenSettingsClickHandler extends Lambda implements Function1 {
        public void onClick(View view) {
          Intrinsics.checkNotNullParameter(view, "it");
          Intent intent = new Intent(AnnouncementManager.this.activity, SettingsActivity.class);
          AnnouncementManager.this.activity.startActivity(intent);
          BooleanPreference.SHOW_SETTINGS_ANNOUNCEMENT.setValue(false);
        }

        OpenSettingsClickHandler() {
          super(1);
        }

        @Override public Object invoke(Object o) {
          onClick((View)o);
          return Unit.INSTANCE;
        }
      }

      Announcement.AnnouncementButton button = new Announcement.AnnouncementButton(R.string.settings, new OpenSettingsClickHandler());
      Announcement.AnnouncementButton button2 = new Announcement.AnnouncementButton(R.string.dismiss, DismissSettingsClickHandler.INSTANCE);
      // Mask 18 is 16 + 2, so the title and the neutral button become null, leaving only a
      // settings button and a dismiss button.
      return new Announcement(R.string.new_settings_announcement, null, button, button2, null, 18, null);
    }
  }

  private final Announcement createPlaceholderAnnouncement() {
    return null;
  }

  private final Announcement createRevealSquareAnnouncement() {
    // Mask 26 is 16 + 8 + 2, so the title, the negative button and the neutral button become null,
    // leaving only the OK button, whose handler clears the preference.
    return !BooleanPreference.SHOW_NEW_REVEAL_SQUARE_ANNOUNCEMENT.getValue() ?
        null :
        new Announcement(R.string.new_reveal_square_announcement,
            null,
            new Announcement.AnnouncementButton(android.R.string.ok, DismissRevealClickHandler.INSTANCE),
            null,
            null,
            26,
            null);
  }

  // Returns the first announcement that applies, in order of priority.
  public final Announcement chooseAnnouncement() {
    // Each source is evaluated only when every earlier one returned null, so later creators do not
    // even read their state when an earlier announcement applies.
    Announcement announcement = this.createPlaceholderAnnouncement();
    if (announcement == null) {
      announcement = this.createSettingsAnnouncement();
      if (announcement == null) {
        announcement = ExtraAnnouncements.INSTANCE.getAnnouncement();
        if (announcement == null) {
          announcement = this.createBuyPromptAnnouncement();
          if (announcement == null) {
            announcement = this.createRevealSquareAnnouncement();
          }
        }
      }
    }

    return announcement;
  }

  /**
   * Throws if activity is null; the activity is kept so the settings button can launch
   * SettingsActivity.
   */
  public AnnouncementManager(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
    this.preferences = SkyscrapersApplication.getPreferences();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
