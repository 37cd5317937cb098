/*
 * Shared click callback for the settings announcement's dismiss button. It turns off
 * SHOW_SETTINGS_ANNOUNCEMENT without opening settings, so createSettingsAnnouncement returns null
 * afterwards.
 */
package com.rallatia.skyscrapers.home.announcement;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.BooleanPreference;

final class DismissSettingsClickHandler extends Lambda implements Function1 {
  public static final DismissSettingsClickHandler INSTANCE = new DismissSettingsClickHandler();

  public void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "it");
    BooleanPreference.SHOW_SETTINGS_ANNOUNCEMENT.setValue(false);
  }

  /**
   * super(1) declares an arity of one, matching the single-argument invoke, which returns
   * Unit.INSTANCE after each call.
   */
  DismissSettingsClickHandler() {
    super(1);
  }

  @Override public Object invoke(Object o) {
    onClick((View)o);
    return Unit.INSTANCE;
  }
}
