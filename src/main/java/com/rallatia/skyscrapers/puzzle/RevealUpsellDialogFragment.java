/*
 * Builds the dialog shown when a reveal needs the paid version, offering a store button and a
 * cancel button. Each outcome is sent as the same analytics event with a "choice" parameter of
 * "store", "cancel" or "dismiss". A BooleanRef created per dialog is shared by the three
 * listeners: either button sets it, and the dismiss listener checks it, because an AlertDialog
 * button click also dismisses the dialog. Without the flag, one button press would log both its
 * own choice and a dismissal.
 */
package com.rallatia.skyscrapers.puzzle;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;

import com.rallatia.skyscrapers.R;

import app.ui.BaseFragment;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Ref.BooleanRef;

import util.StoreIntents;

public final class RevealUpsellDialogFragment extends BaseFragment {

  private static final void onStoreChosen(BooleanRef booleanRef,
      RevealUpsellDialogFragment revealUpsellDialogFragment, Context context,
      DialogInterface dialog, int i) {
    // The flag is set before logging so the dismiss that follows the click sees it and logs
    // nothing more.
    booleanRef.element = true;
    revealUpsellDialogFragment
        .trackEventWithParams(AnalyticsEvent.SQUARE_REVEAL_PREMIUM_DIALOG_INTERACTION,
            BundleKt.bundleOf(TuplesKt.to("choice", "store")));
    // Opens the store listing for the package name given here, after the choice has been logged.
    StoreIntents.openStorePage(context, "com.rallatia.skyscrapers.paid");
  }

  private static final void onCancelChosen(BooleanRef booleanRef,
      RevealUpsellDialogFragment revealUpsellDialogFragment, DialogInterface dialogInterface,
      int i) {
    booleanRef.element = true;
    revealUpsellDialogFragment
        .trackEventWithParams(AnalyticsEvent.SQUARE_REVEAL_PREMIUM_DIALOG_INTERACTION,
            BundleKt.bundleOf(TuplesKt.to("choice", "cancel")));
  }

  // Logs a dismissal only when neither button has already been logged.
  private static final void onDismissed(BooleanRef booleanRef,
      RevealUpsellDialogFragment revealUpsellDialogFragment, DialogInterface dialogInterface) {
    if (!booleanRef.element) {
      revealUpsellDialogFragment
          .trackEventWithParams(AnalyticsEvent.SQUARE_REVEAL_PREMIUM_DIALOG_INTERACTION,
              BundleKt.bundleOf(TuplesKt.to("choice", "dismiss")));
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    Context context = requireContext();
    // A new flag per onCreateDialog call means a recreated dialog starts out unlogged.
    BooleanRef booleanRef = new BooleanRef();
    Dialog dialog = new AlertDialog.Builder(context).setTitle(R.string.reveal_upsell_dialog_title)
        .setMessage(R.string.reveal_upsell_dialog_body)
        .setPositiveButton(StoreIntents.getBuyButtonTextRes(),
            (i, i2) -> onStoreChosen(booleanRef, this, context, i, i2))
        .setNegativeButton(android.R.string.cancel,
            (i, i2) -> onCancelChosen(booleanRef, this, i, i2))
        .create();
    dialog.setOnDismissListener(
        dialogInterface -> onDismissed(booleanRef, this, dialogInterface));
    return dialog;
  }
}
