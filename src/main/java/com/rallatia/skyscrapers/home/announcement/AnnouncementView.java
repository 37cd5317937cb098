/*
 * Vertical layout that shows one Announcement: a title, a message and up to three buttons,
 * inflated from a layout resource. The announcement is held in an AnnouncementObserver, so each
 * setAnnouncement call rebuilds the widgets through refreshView and updateViews. A null
 * announcement hides the whole view. Each button click runs the announcement's callback and then
 * sets the announcement to null, which hides the view again.
 */
package com.rallatia.skyscrapers.home.announcement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallatia.skyscrapers.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class AnnouncementView extends LinearLayout {
  /**
   * Holds the announcement property; reads and writes go through it with properties[0] as the
   * property reference.
   */
  private final ReadWriteProperty announcementDelegate;
  private final TextView titleView;
  private final TextView messageView;
  private final Button positiveButton;
  private final Button negativeButton;
  private final Button neutralButton;

  public final Announcement getAnnouncement() {
    return (Announcement)this.announcementDelegate.getValue(this, properties[0]);
  }

  public final void setAnnouncement(Announcement announcement) {
    this.announcementDelegate.setValue(this, properties[0], announcement);
  }

  /**
   * Every widget's visibility is set on each call, because an earlier announcement may have shown
   * a title or buttons that this one lacks.
   */
  private final void updateViews() {
    final Announcement announcement = this.getAnnouncement();
    if (announcement == null) {
      this.setVisibility(View.GONE);
    } else {
      this.setVisibility(View.VISIBLE);
      this.messageView.setVisibility(View.VISIBLE);
      this.messageView.setText(announcement.getMessageRes());
      if (announcement.getPositiveButton() == null) {
        this.positiveButton.setVisibility(View.GONE);
      } else {
        this.positiveButton.setVisibility(View.VISIBLE);
        this.positiveButton.setText(announcement.getPositiveButton().getTextRes());
        // The lambda captures the announcement that was shown at bind time, not the current
        // property value, so the callback always belongs to what was displayed.
        this.positiveButton.setOnClickListener((view) -> {
          Intrinsics.checkNotNullExpressionValue(view, "view");
          announcement.clickPositiveButton(view);
          // Clearing runs after the callback, so a callback that sets a new announcement on this
          // view has that value overwritten by this null.
          this.setAnnouncement(null);
        });
      }

      if (announcement.getNegativeButton() == null) {
        this.negativeButton.setVisibility(View.GONE);
      } else {
        this.negativeButton.setVisibility(View.VISIBLE);
        this.negativeButton.setText(announcement.getNegativeButton().getTextRes());
        this.negativeButton.setOnClickListener((view) -> {
          Intrinsics.checkNotNullExpressionValue(view, "view");
          announcement.clickNegativeButton(view);
          this.setAnnouncement(null);
        });
      }

      if (announcement.getNeutralButton() == null) {
        this.neutralButton.setVisibility(View.GONE);
      } else {
        this.neutralButton.setVisibility(View.VISIBLE);
        this.neutralButton.setText(announcement.getNeutralButton().getTextRes());
        this.neutralButton.setOnClickListener((view) -> {
          Intrinsics.checkNotNullExpressionValue(view, "view");
          announcement.clickNeutralButton(view);
          this.setAnnouncement(null);
        });
      }

      // Only the presence of a title decides its visibility, since the Announcement constructor
      // already rejects a zero id.
      if (announcement.getTitleRes() == null) {
        this.titleView.setVisibility(View.GONE);
      } else {
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(announcement.getTitleRes().intValue());
      }
    }
  }

  /**
   * One-element array describing the announcement property; getAnnouncement and setAnnouncement
   * pass properties[0] to the delegate.
   */
  static final KProperty[] properties =  {Reflection.mutableProperty1(new MutablePropertyReference1Impl(AnnouncementView.class, "announcement", "getAnnouncement()Lcom/rallatia/skyscrapers/home/announcement/Announcement;", 0))};

  /**
   * Static entry point that AnnouncementObserver.afterChange uses to reach the private
   * updateViews.
   */
  public static final void refreshView(AnnouncementView view) {
    view.updateViews();
  }

  public AnnouncementView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    Delegates delegates = Delegates.INSTANCE;
    // The delegate starts out holding null, and that initial value does not trigger afterChange.
    this.announcementDelegate = new AnnouncementObserver(null, this);
    this.setOrientation(VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.announcement, this, true);
    View findViewById = this.findViewById(R.id.announcement_title);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.announcement_title)");
    this.titleView = (TextView)findViewById;
    findViewById = this.findViewById(R.id.announcement_message);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.announcement_message)");
    this.messageView = (TextView)findViewById;
    findViewById = this.findViewById(R.id.announcement_button_positive);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.announcement_button_positive)");
    this.positiveButton = (Button)findViewById;
    findViewById = this.findViewById(R.id.announcement_button_negative);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.announcement_button_negative)");
    this.negativeButton = (Button)findViewById;
    findViewById = this.findViewById(R.id.announcement_button_neutral);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.announcement_button_neutral)");
    this.neutralButton = (Button)findViewById;
    // Needed because the initial null never passes through afterChange; it hides the view until an
    // announcement is set.
    this.updateViews();
  }
}
