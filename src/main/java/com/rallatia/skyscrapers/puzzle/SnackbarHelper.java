/*
 * Shows one message at a time at the bottom of an activity, with an optional action button, and
 * can hide it after a delay. Every show first cancels any pending delayed dismiss, so a timer from
 * an earlier message cannot close a newer one. Both branches test isSamsung: one drives a custom
 * view inside the activity, the other a Material Snackbar in the container, shown with indefinite
 * length so it stays until dismiss is called. The Handler is made in the constructor, so the
 * helper must be built on a thread with a Looper, normally the main thread.
 */
package com.rallatia.skyscrapers.puzzle;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.rallatia.skyscrapers.R;

import util.Logger;

public final class SnackbarHelper {

  /**
   * Set by showSnackbar and cleared by dismiss; null means no Material snackbar is tracked.
   */
  private Snackbar snackbar;
  private final Activity activity;
  private ViewGroup container;
  private ViewGroup customView;
  private Handler handler;

  /**
   * The listener runs before the message is hidden, so it still sees the message as showing.
   */
  private void runAction(OnClickListener action, View view) {
    action.onClick(view);
    dismiss();
  }

  // The custom-view path is disabled; the Material snackbar is always used.
  private boolean isSamsung() {
    return false;
  }

  /**
   * Does nothing when nothing is showing, so a delayed dismiss that fires after a manual one is
   * harmless.
   */
  void dismiss() {
    if (!isShowing()) {
      return;
    }
    if (isSamsung()) {
      customView.setVisibility(View.GONE);
    } else {
      snackbar.dismiss();
      snackbar = null;
    }
  }

  boolean isShowing() {
    if (isSamsung()) {
      return customView.getVisibility() == View.VISIBLE;
    } else {
      // Requires the snackbar to still be attached to the container and shown, not just non-null.
      return container.getChildCount() > 0 && snackbar != null && snackbar.isShown();
    }
  }

  void showMessage(int message) {
    showMessageWithAction(message, 0, null);
  }

  /**
   * An actionText of 0 means no action, because 0 is never looked up as a resource and becomes
   * null.
   */
  void showMessageWithAction(int message, int actionText, OnClickListener action) {
    String actionString = actionText != 0 ? activity.getString(actionText) : null;
    showSnackbar(activity.getString(message), actionString, action);
  }

  void showSnackbar(String message, String actionText, OnClickListener action) {
    // A dismiss still pending from an earlier delayed message must not close this one.
    handler.removeCallbacksAndMessages(null);
    if (isSamsung()) {
      Logger.info("Showing snackbar on samsung");
      TextView messageView = customView.findViewById(R.id.message);
      // Showing the same text again is ignored; any other text replaces the visible message.
      if (isShowing()) {
        String oldMessage = messageView.getText().toString();
        if (oldMessage.equals(message)) {
          return;
        }
        dismiss();
      }
      customView.setVisibility(View.VISIBLE);
      messageView.setText(message);
      TextView actionButton = customView.findViewById(R.id.action_button);
      if (action != null && actionText != null) {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(actionText);
        actionButton.setOnClickListener(view -> runAction(action, view));
        // With a button, the message's right padding is zeroed to leave room for it; without one,
        // a fixed side padding is used.
        messageView.setPadding(messageView.getPaddingLeft(), messageView.getPaddingTop(), 0,
            messageView.getPaddingBottom());
      } else {
        actionButton.setVisibility(View.GONE);
        messageView.setPadding(messageView.getPaddingLeft(), messageView.getPaddingTop(),
            activity.getResources().getDimensionPixelSize(R.dimen.snackbar_side_padding),
            messageView.getPaddingBottom());
      }
      // Posting waits until the text has been laid out, so getLineCount reflects the new message
      // when choosing the single-line or multi-line height.
      messageView.post(new Runnable() {
        @Override
        public void run() {
          if (messageView.getLineCount() == 1) {
            customView.getLayoutParams().height = activity.getResources()
                .getDimensionPixelSize(R.dimen.snackbar_height);
          } else {
            customView.getLayoutParams().height = activity.getResources()
                .getDimensionPixelSize(R.dimen.snackbar_multiline_height);
          }
        }
      });
    } else {
      Logger.info("Showing regular snackbar");
      snackbar = Snackbar.make(container, message, Snackbar.LENGTH_INDEFINITE);
      // The action is attached only when both text and listener are present; either one alone
      // gives a plain message.
      if (actionText != null && action != null) {
        snackbar.setAction(actionText, action);
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.next_green));
      }
      snackbar.show();
    }
  }

  void showDelayedMessage(int message, int actionText, OnClickListener action, long delay) {
    String actionString = actionText != 0 ? activity.getString(actionText) : null;
    showDelayedWithAction(activity.getString(message), actionString, action, delay);
  }

  void showDelayed(String message, long delayMs) {
    showDelayedWithAction(message, null, null, delayMs);
  }

  /**
   * Example: with a delay of 3000, the message hides after 3 seconds unless another show call
   * cancels that callback first.
   */
  void showDelayedWithAction(String message, String actionText, OnClickListener action, long delay) {
    showSnackbar(message, actionText, action);
    // The next message shown cancels this dismiss.
    handler.postDelayed(this::dismiss, delay);
  }

  SnackbarHelper(Activity activity, ViewGroup container, ViewGroup customView) {
    this.activity = activity;
    this.container = container;
    this.customView = customView;
    handler = new Handler();
  }
}
