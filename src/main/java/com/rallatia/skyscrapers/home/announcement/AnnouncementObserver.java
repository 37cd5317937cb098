/*
 * Property delegate that stores an AnnouncementView's current announcement and has the view
 * rebuild its widgets after every assignment, so setting the announcement is enough to update the
 * display.
 */
package com.rallatia.skyscrapers.home.announcement;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class AnnouncementObserver extends ObservableProperty {
  final AnnouncementView announcementView;

  // Redraws the view whenever its announcement changes.
  @Override
  protected void afterChange(KProperty property, Object oldValue, Object value) {
    Intrinsics.checkNotNullParameter(property, "property");
    AnnouncementView.refreshView(this.announcementView);
  }

  public AnnouncementObserver(Object initialValue, AnnouncementView announcementView) {
    super(initialValue);
    this.announcementView = announcementView;
  }
}
