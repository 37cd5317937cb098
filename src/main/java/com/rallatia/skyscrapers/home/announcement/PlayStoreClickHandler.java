/*
 * Click callback for the buy prompt's positive button. It records DO_NOT_SHOW with BuyPrompt,
 * opens the store page for the package name in the literal through StoreIntents, and logs a
 * PREMIUM_ANNOUNCEMENT_INTERACTION event with the choice "play store".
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
import util.StoreIntents;

final class PlayStoreClickHandler extends Lambda implements Function1 {
  public static final PlayStoreClickHandler INSTANCE = new PlayStoreClickHandler();

  public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "it");
    // The prompt state is recorded before the store page is opened, so it is already set even if
    // opening the page throws.
    BuyPrompt.INSTANCE.confirmStartedPurchase(BuyPrompt.State.DO_NOT_SHOW);
    StoreIntents.openStorePage(view.getContext(), "com.rallatia.skyscrapers.paid");
    // Logging comes last, so an exception from openStorePage means no analytics event is sent for
    // this click.
    Analytics.getInstance(view.getContext()).logEvent(AnalyticsEvent.PREMIUM_ANNOUNCEMENT_INTERACTION, EventParams.builder().put("choice", "play store").build());
  }

  PlayStoreClickHandler() {
    super(1);
  }

  @Override public Object invoke(Object o) {
    onClick((View)o);
    return Unit.INSTANCE;
  }
}
