package com.rallatia.skyscrapers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Predicate;

/** Finds views in a shown tree, as a user finds them on the screen. */
public final class Views {
  private Views() {}

  /** The first view, depth first, that matches; null when none does. */
  public static View find(View view, Predicate<View> matches) {
    if (matches.test(view)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), matches);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  public static View withText(View root, String text) {
    return find(root, view -> view instanceof TextView
        && text.equals(((TextView) view).getText().toString()));
  }
}
