/*
 * Builds localized text for a puzzle configuration from grid size, whether diagonals are allowed
 * and the number of parks. Each method picks one of four string resources and formats it with the
 * size. describeConfiguration gives the accessibility wording and describeSummary the summary
 * wording.
 */
package com.rallatia.skyscrapers.home;

import android.content.Context;

import com.rallatia.skyscrapers.R;

abstract class PuzzleDescriptions {

  static String describeConfiguration(
      Context context, int size, boolean allowDiagonals, int numParks) {
    // Only zero counts as no parks here, so a negative numParks takes a parks branch, while
    // describeSummary tests numParks > 0 and takes a no-parks branch.
    if (numParks == 0 && !allowDiagonals) {
      return context.getString(R.string.a11y_current_puzzle_configuration, size);
    } else if (numParks == 0) {
      return context.getString(R.string.a11y_current_puzzle_configuration_diagonal, size);
    } else if (!allowDiagonals) {
      return context.getString(R.string.a11y_current_puzzle_configuration_parks, size);
    } else {
      return context.getString(R.string.a11y_current_puzzle_configuration_diagonal_parks, size);
    }
  }

  static String describeSummary(final Context context, int size, boolean allowDiagonals, int numParks) {
    if (numParks > 0 && allowDiagonals) {
      return context.getString(R.string.summary_diagonal_parks, size);
    } else if (allowDiagonals) {
      return context.getString(R.string.summary_diagonal_no_parks, size);
    } else if (numParks > 0) {
      return context.getString(R.string.summary_no_diagonal_parks, size);
    } else {
      return context.getString(R.string.summary_no_diagonal_no_parks, size);
    }
  }
}
