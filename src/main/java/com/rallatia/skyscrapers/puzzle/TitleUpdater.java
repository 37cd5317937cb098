/*
 * Keeps the current puzzle's play time and action bar title updated while the fragment is resumed.
 * Each run reschedules itself on the fragment's handler, adds the time measured by the previous
 * tick's stopwatch to GameState, starts a fresh stopwatch and rewrites the title; PuzzleFragment
 * starts it in onResume and removes it in onPause.
 */
package com.rallatia.skyscrapers.puzzle;

import androidx.appcompat.app.ActionBar;

import com.google.common.base.Stopwatch;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.puzzle.GameState.Evaluation;

import java.util.concurrent.TimeUnit;

import app.ui.BooleanPreference;
import util.DurationFormat;

// Every 250 ms adds the elapsed time to the current puzzle and refreshes the title.
class TitleUpdater implements Runnable {
    final PuzzleFragment puzzleFragment;

    TitleUpdater(PuzzleFragment puzzleFragment) {
        this.puzzleFragment = puzzleFragment;
    }

    @Override
    public void run() {
        // Rescheduling first keeps the loop alive even when the run returns early below.
        PuzzleFragment.getHandler(puzzleFragment).postDelayed(this, 250L);

        final GameState gameState = PuzzleFragment.getGameStateOf(puzzleFragment);
        if (gameState == null) {
            return;
        }
        if (!PuzzleFragment.isCurrent(puzzleFragment)) {
            // Dropping the stopwatch means time spent while another puzzle is current is never
            // added.
            PuzzleFragment.setStopwatch(puzzleFragment, null);
            return;
        }

        if (PuzzleFragment.getStopwatch(puzzleFragment) != null
                && PuzzleFragment.getEvaluationOf(puzzleFragment) != Evaluation.COMPLETE) {
            gameState.addDuration(PuzzleFragment.getStopwatch(puzzleFragment).elapsed(TimeUnit.MILLISECONDS));
        }

        PuzzleFragment.setStopwatch(puzzleFragment, Stopwatch.createStarted());
        puzzleFragment.withActionBar(
                (actionBar) -> updateTitle(gameState, actionBar));
    }

    private void updateTitle(GameState gameState, ActionBar actionBar) {
        final String title = BooleanPreference.SHOW_STOPWATCH.getValue()
                ? DurationFormat.format(gameState.getDurationInSeconds())
                : puzzleFragment.getString(R.string.puzzle_num,
                        PuzzleFragment.getPuzzleId(puzzleFragment).getId() + 1);

        actionBar.setTitle(title);
    }
}
