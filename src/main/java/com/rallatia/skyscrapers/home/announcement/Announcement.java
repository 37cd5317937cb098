/*
 * Holds one announcement: a message string resource, an optional title resource and up to three
 * optional buttons, each pairing a text resource with a click callback. The click methods run a
 * button's callback when that button is present and return null otherwise. Equality, hash code and
 * string form cover all five fields, and AnnouncementButton compares its listener too. Two
 * announcements built with separate listener instances are therefore unequal unless those
 * listeners compare equal.
 */
package com.rallatia.skyscrapers.home.announcement;

import com.google.common.base.Preconditions;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Announcement {
  /**
   * String resource id of the body text; there is no null form of it.
   */
  private final int messageRes;
  /**
   * Null means no title; a non-null value is checked to be nonzero in the constructor.
   */
  private final Integer titleRes;
  private final AnnouncementButton positiveButton;
  private final AnnouncementButton negativeButton;
  private final AnnouncementButton neutralButton;

  public final int getMessageRes() {
    return this.messageRes;
  }

  public final Integer getTitleRes() {
    return this.titleRes;
  }

  public final AnnouncementButton getPositiveButton() {
    return this.positiveButton;
  }

  public final AnnouncementButton getNegativeButton() {
    return this.negativeButton;
  }

  public final AnnouncementButton getNeutralButton() {
    return this.neutralButton;
  }

  /**
   * Returns Unit after running the positive callback, or null when there is no positive button; a
   * null view throws before anything runs.
   */
  public final Unit clickPositiveButton(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    return this.positiveButton != null ? this.positiveButton.invoke(view) : null;
  }

  public final Unit clickNegativeButton(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    return this.negativeButton != null ? this.negativeButton.invoke(view) : null;
  }

  public final Unit clickNeutralButton(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    return this.neutralButton != null ? this.neutralButton.invoke(view) : null;
  }

  /**
   * Fields are assigned before the precondition check, but a zero title still makes construction
   * throw IllegalArgumentException.
   */
  public Announcement(int messageRes, Integer title, AnnouncementButton positiveButton, AnnouncementButton negativeButton, AnnouncementButton neutralButton) {
    this.messageRes = messageRes;
    this.titleRes = title;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    // A title, when given, must not be resource id 0.
    Preconditions.checkArgument(title == null || title.intValue() != 0);
  }

  // Arguments whose bit is set in the mask are replaced by null.
  public Announcement(int messageRes, Integer title, AnnouncementButton positiveButton, AnnouncementButton negativeButton, AnnouncementButton neutralButton, int mask, DefaultConstructorMarker marker) {
    // messageRes has no mask bit, so it is always kept and bit 1 is never tested. Example: mask 18
    // is 16 + 2, which nulls the title and the neutral button while keeping the positive and
    // negative buttons.
    this(messageRes,
        (mask & 2) != 0 ? null : title,
        (mask & 4) != 0 ? null : positiveButton,
        (mask & 8) != 0 ? null : negativeButton,
        (mask & 16) != 0 ? null : neutralButton);
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof Announcement)) {
      return false;
    } else {
      Announcement other = (Announcement)o;
      if (this.messageRes != other.messageRes) {
        return false;
      }

      if (!Intrinsics.areEqual(this.titleRes, other.titleRes)) {
        return false;
      }

      if (!Intrinsics.areEqual(this.positiveButton, other.positiveButton)) {
        return false;
      }

      if (!Intrinsics.areEqual(this.negativeButton, other.negativeButton)) {
        return false;
      }

      return Intrinsics.areEqual(this.neutralButton, other.neutralButton);
    }
  }

  public int hashCode() {
    // Folds the five fields in declaration order with a multiplier of 31; null fields contribute
    // 0.
    int result = this.messageRes * 31;
    Integer title = this.titleRes;
    result = (result + (title != null ? title.hashCode() : 0)) * 31;
    AnnouncementButton positive = this.positiveButton;
    result = (result + (positive != null ? positive.hashCode() : 0)) * 31;
    AnnouncementButton negative = this.negativeButton;
    result = (result + (negative != null ? negative.hashCode() : 0)) * 31;
    AnnouncementButton neutral = this.neutralButton;
    return result + (neutral != null ? neutral.hashCode() : 0);
  }

  public String toString() {
    int message = this.messageRes;
    Integer title = this.titleRes;
    AnnouncementButton positive = this.positiveButton;
    AnnouncementButton negative = this.negativeButton;
    AnnouncementButton neutral = this.neutralButton;
    return "Announcement(message=" + message + ", title=" + title + ", positiveButton=" + positive + ", negativeButton=" + negative + ", neutralButton=" + neutral + ")";
  }

  public static final class AnnouncementButton {
    private final int textRes;
    private final Function1 onClickListener;

    public final int getTextRes() {
      return this.textRes;
    }

    /**
     * The listener's result is cast to Unit, so a listener that returns another type makes this
     * throw ClassCastException.
     */
    public final Unit invoke(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      return (Unit)this.onClickListener.invoke(view);
    }

    /**
     * A null listener is rejected here, which is why invoke and hashCode can use it without a null
     * check.
     */
    public AnnouncementButton(int textRes, Function1 onClickListener) {
      Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
      this.textRes = textRes;
      this.onClickListener = onClickListener;
    }

    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof AnnouncementButton)) {
        return false;
      } else {
        Announcement.AnnouncementButton other = (Announcement.AnnouncementButton)o;
        if (this.textRes != other.textRes) {
          return false;
        } else {
          return Intrinsics.areEqual(this.onClickListener, other.onClickListener);
        }
      }
    }

    public int hashCode() {
      // The result depends on the listener's own hashCode; the shared singleton handlers give the
      // same value on every call.
      return this.textRes * 31 + this.onClickListener.hashCode();
    }

    public String toString() {
      int text = this.textRes;
      Function1 listener = this.onClickListener;
      return "Button(text=" + text + ", onClickListener=" + listener + ")";
    }
  }
}
