/*
 * Shared click callback for the reveal-square announcement's OK button that turns off
 * SHOW_NEW_REVEAL_SQUARE_ANNOUNCEMENT, so createRevealSquareAnnouncement returns null afterwards.
 * invoke adapts the generic one-argument call to onClick and returns Unit.
 */
package com.rallatia.skyscrapers.home.announcement;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.BooleanPreference;

final class DismissRevealClickHandler extends Lambda implements Function1 {
  public static final DismissRevealClickHandler INSTANCE = new DismissRevealClickHandler();

  public void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "it");
    BooleanPreference.SHOW_NEW_REVEAL_SQUARE_ANNOUNCEMENT.setValue(false);
  }

  DismissRevealClickHandler() {
    super(1);
  }

  /**
   * Casts the argument to View; a non-View argument throws ClassCastException and a null one fails
   * the not-null check in onClick.
   */
  @Override public Object invoke(Object o) {
    onClick((View)o);
    return Unit.INSTANCE;
  }
}
