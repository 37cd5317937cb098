/*
 * Click callback for the buy prompt's negative button. It records NEVER_SHOW through
 * BuyPrompt.confirmStartedPurchase and logs a PREMIUM_ANNOUNCEMENT_INTERACTION event with the
 * choice "never". One INSTANCE is shared by every buy-prompt announcement that is built.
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

final class NeverShowClickHandler extends Lambda implements Function1 {
  public static final NeverShowClickHandler INSTANCE = new NeverShowClickHandler();

  public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "it");
    BuyPrompt.INSTANCE.confirmStartedPurchase(BuyPrompt.State.NEVER_SHOW);
    // The event goes to the Analytics instance for the clicked view's Context, after the prompt
    // state has been recorded.
    Analytics.getInstance(view.getContext()).logEvent(AnalyticsEvent.PREMIUM_ANNOUNCEMENT_INTERACTION, EventParams.builder().put("choice", "never").build());
  }

  NeverShowClickHandler() {
    super(1);
  }

  @Override public Object invoke(Object o) {
    onClick((View)o);
    return Unit.INSTANCE;
  }
}
