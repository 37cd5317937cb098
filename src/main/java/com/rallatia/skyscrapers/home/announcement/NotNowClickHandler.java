/*
 * Click callback for the buy prompt's neutral button. It records DO_NOT_SHOW through
 * BuyPrompt.confirmStartedPurchase and logs a PREMIUM_ANNOUNCEMENT_INTERACTION event with the
 * choice "not now". One INSTANCE is shared by every buy-prompt announcement.
 */
package com.rallatia.skyscrapers.home.announcement;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import purchase.BuyPrompt;

import util.EventParams;

final class NotNowClickHandler extends Lambda implements Function1 {
  public static final NotNowClickHandler INSTANCE = new NotNowClickHandler();

  public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "it");
    // Records the same DO_NOT_SHOW state as the store button, so only the logged choice tells the
    // two clicks apart.
    BuyPrompt.INSTANCE.confirmStartedPurchase(BuyPrompt.State.DO_NOT_SHOW);
    Analytics.getInstance(view.getContext()).logEvent(AnalyticsEvent.PREMIUM_ANNOUNCEMENT_INTERACTION, EventParams.builder().put("choice", "not now").build());
  }

  NotNowClickHandler() {
    super(1);
  }

  @Override public Object invoke(Object o) {
    onClick((View)o);
    return Unit.INSTANCE;
  }
}
