/*
 * Hosts one puzzle page: it loads the puzzle into PuzzleView, builds the floating and docked
 * number pickers, and drives the options menu, evaluation messages, action bar title and
 * keep-screen-on flag. Whether this page is the current puzzle (currentState) gates most
 * reactions; onResume computes it from the service, and onChanged keeps it up to date afterwards.
 * Event-bus requests for pickers and puzzle changes are ignored unless they name this puzzle and
 * it is current. refreshState is the central redraw: it re-evaluates the board, shows snackbars or
 * dialogs, updates the title and picker visibility, then refreshes the menu items captured in
 * onPrepareOptionsMenu. A TitleUpdater loop runs from onResume to onPause, and completion
 * statistics, milestone analytics and the purchase prompt are kept in shared preferences under
 * "logged-*" and "buy_prompt_*" keys.
 */
package com.rallatia.skyscrapers.puzzle;

import static analytics.AnalyticsEvent.ALL_NOTES_ADDED;
import static analytics.AnalyticsEvent.BOOKMARK_CLEARED;
import static analytics.AnalyticsEvent.BOOKMARK_REPLACED;
import static analytics.AnalyticsEvent.BOOKMARK_RESTORED;
import static analytics.AnalyticsEvent.BOOKMARK_SET;
import static analytics.AnalyticsEvent.BRUSH_COLOR_CHANGED;
import static analytics.AnalyticsEvent.PREMIUM_DIALOG_INTERACTION;
import static analytics.AnalyticsEvent.PREMIUM_DIALOG_SHOWN;
import static analytics.AnalyticsEvent.PUZZLE_SOLVED;
import static analytics.AnalyticsEvent.PUZZLE_STARTED;
import static analytics.AnalyticsEvent.REDO;
import static analytics.AnalyticsEvent.RESET;
import static analytics.AnalyticsEvent.SETTINGS_ENTER;
import static analytics.AnalyticsEvent.SQUARE_REVEALED;
import static analytics.AnalyticsEvent.UNDO;
import static analytics.AnalyticsEvent.UNDO_AFTER_RESET;
import static android.content.pm.PackageManager.FEATURE_TOUCHSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static app.ui.BooleanPreference.SHOW_STOPWATCH;
import static app.ui.IntPreference.ENGAGEMENT_SCORE;
import static app.ui.IntPreference.SCREEN_TIMEOUT_MINUTES;
import static util.MenuItems.setEnabled;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.SkyscrapersApplication;
import com.rallatia.skyscrapers.model.Puzzle;
import com.rallatia.skyscrapers.puzzle.GameState.Evaluation;
import com.rallatia.skyscrapers.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import achievements.Achievement;
import achievements.AchievementTracker;
import analytics.CompletedCountEvent;
import analytics.DimensionCompletedEvent;
import app.ui.AppFragment;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Iterables;
import com.google.common.eventbus.Subscribe;
import eventbus.AppComponent;
import events.HomeRequestedEvent;
import events.NextPuzzleRequestedEvent;
import events.PuzzleChangedEvent;
import observe.ChangeListener;
import purchase.BuyPrompt;
import ranking.Ranking;
import ranking.Rankings;
import stopwatch.StopwatchBinder;
import app.theme.ThemeManager;
import theme.ThemePickerDialog;
import util.DurationFormat;
import util.EventParams;
import util.Logger;
import util.StoreIntents;

public class PuzzleFragment extends AppFragment implements PuzzleView.KeyHandler, ChangeListener<PuzzleId> {
    private PuzzleId puzzleId;
    private PuzzleView puzzleView;
    private SnackbarHelper snackbarManager;

    /**
     * Absent when PuzzleView could not load the puzzle; every floating-picker action then does
     * nothing, and handleKey reports false.
     */
    private Optional<NumberPicker> picker;
    private DockedPickerView dockedPicker;

    private View dockedPickerDivider;

    private MenuItem undoItem;
    private MenuItem redoItem;
    private MenuItem paintItem;
    private MenuItem resetItem;
    private MenuItem addAllNotesItem;
    private MenuItem revealSquareItem;
    private SubMenu bookmarkMenu;

    /**
     * Last evaluation seen by refreshState. Setting it to null forces the next refreshState to
     * treat the evaluation as changed, and makes getCurrentEvaluation ask PuzzleView instead.
     */
    private Evaluation evaluation;

    private Handler handler;
    private final Runnable titleUpdater = new TitleUpdater(this);
    private final Runnable clearKeepScreenOnTask = this::clearKeepScreenOn;
    /**
     * Measures time since the previous TitleUpdater tick; null means the next tick adds no time,
     * which is how paused or non-current periods are kept out of the puzzle's duration.
     */
    private @Nullable Stopwatch stopwatch;
    private CurrentState currentState;

    /**
     * Set once the user cancels the non-touch completion dialog; nothing shown here clears it, so
     * that dialog is not offered again by this fragment instance.
     */
    private boolean lastPuzzleDialogCancelled;
    private @Nullable AlertDialog evaluationDialog;

    /**
     * At most two reveals per puzzle; revealSquare compares this with the game state's revealed
     * count before revealing.
     */
    private static final Optional<Integer> REVEAL_LIMIT = Optional.of(2);

    private enum CurrentState {
        CURRENT,
        NOT_CURRENT,
    }

    /**
     * True while the puzzle is unstarted or incomplete; used to enable the reveal-square menu
     * item.
     */
    private boolean isUnfinished() {
        return evaluation == Evaluation.INCOMPLETE || evaluation == Evaluation.UNSTARTED;
    }

    /**
     * Indicates that the current puzzle has changed to or away from this puzzle. If
     * the new puzzle is this puzzle, then this fragment blossoms into life. If the
     * new puzzle is not this puzzle, then this fragment retires to be sonorous and
     * useless once more.
     *
     * @param currentState whether this is now the current puzzle.
     */
    private void setCurrentState(CurrentState currentState) {
        // Repeated notifications with the same state return here, so the announcement and menu
        // rebuild happen only on a real change.
        if (currentState == this.currentState) {
            return;
        }
        // The state is stored even when detached, so it is current when the fragment reattaches,
        // though onResume recomputes it from the service anyway.
        this.currentState = currentState;

        if (getActivity() == null) {
            // If the fragment is detached, bail here.
            return;
        }

        if (isCurrentPuzzle()) {
            final String puzzleIdString = puzzleId.toString();
            Logger.log(puzzleIdString + " is now the current puzzle");

            // Puzzle ids are zero-based, so id 0 is announced as puzzle 1.
            String contentDescription = getString(R.string.a11y_puzzle_opened, puzzleId.getId() + 1);
            sendAccessibilityAnnouncement(contentDescription);
        }

        // Invalidating the menu makes the framework call onPrepareOptionsMenu, which recaptures
        // the items and calls updateMenuItems.
        getActivity().invalidateOptionsMenu();
        refreshState();
    }

    private @Nullable GameState getGameState() {
        if (puzzleView == null) {
            return null;
        }
        return puzzleView.getGameState().orNull();
    }

    /**
     * Prefers the evaluation cached by refreshState and falls back to the view's live evaluation
     * when it has been cleared to null or not set yet.
     */
    private @Nullable Evaluation getCurrentEvaluation() {
        return evaluation != null
                ? evaluation : (puzzleView != null
                        ? puzzleView.getCurrentEvaluation() : null);
    }

    private boolean hasTouchscreen() {
        return getContext().getPackageManager().hasSystemFeature(FEATURE_TOUCHSCREEN);
    }

    // Whether this fragment is attached and shows the current puzzle.
    private boolean isCurrentPuzzle() {
        return getActivity() != null && currentState == CurrentState.CURRENT;
    }

    /**
     * Ids run from zero, so with a maximum count of 40 the last puzzle has id 39.
     */
    private boolean isLastPuzzle() {
        return puzzleId.getId() == PuzzleSpec.getMaxPuzzleCount(puzzleId.getPuzzleSpec()) - 1;
    }

    private void clearKeepScreenOn() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        window.clearFlags(FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The id travels in the "id" argument so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static PuzzleFragment newInstance(PuzzleId puzzleId) {
        PuzzleFragment fragment = new PuzzleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("id", puzzleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Throws if the fragment was created without the "id" argument, so instances must come
        // from newInstance.
        puzzleId = Preconditions.checkNotNull(getArguments().getParcelable("id"));

        // A Handler created with no arguments posts to the looper of the thread that runs
        // onCreate, where TitleUpdater and the keep-screen-on timeout then run.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_puzzle, container, false);

        ZoomView zoomView = view.findViewById(R.id.zoom_view);
        zoomView.addListener(new ZoomViewListener());

        puzzleView = view.findViewById(R.id.puzzle);
        puzzleView.requestFocus();
        puzzleView.setPickerKeyListener(this);
        // Loading may fail; the returned Optional decides whether a floating NumberPicker is
        // created below.
        final Optional<Puzzle> puzzle = puzzleView.loadPuzzle(puzzleId);

        final ViewGroup parent = view.findViewById(R.id.snackbar_parent);
        final ViewGroup compatParent = view.findViewById(R.id.snackbar_parent_compat);
        final Activity a = getActivity();
        snackbarManager = new SnackbarHelper(a, parent, compatParent);
        dockedPicker = view.findViewById(R.id.docked_picker);
        dockedPicker.setPuzzleSpec(puzzleId.getPuzzleSpec());
        dockedPicker.setSnackbarManager(snackbarManager);

        dockedPickerDivider = view.findViewById(R.id.docked_picker_divider);

        CardView pickerParent = view.findViewById(R.id.picker_parent);
        // The picker layout is inflated into the card first, because the NumberPicker built next
        // works on that parent.
        LayoutInflater.from(getContext()).inflate(R.layout.picker_x, pickerParent);
        picker = puzzle.transform((p) -> new NumberPicker(pickerParent, p, snackbarManager));

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_puzzle, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.add_bookmark:
                Logger.log("Add Bookmark");
                trackPuzzleEvent(BOOKMARK_SET, puzzleId);
                puzzleView.addBookmark();
                return true;
            case R.id.settings:
                trackEventWithParams(SETTINGS_ENTER, EventParams.builder()
                        .put("source", "puzzle")
                        .build());
                startActivity(new Intent(getBaseActivity(), SettingsActivity.class));
                return true;
            case R.id.undo:
                trackPuzzleEvent(UNDO, puzzleId);
                puzzleView.undo();
                return true;
            case R.id.redo:
                trackPuzzleEvent(REDO, puzzleId);
                puzzleView.redo();
                return true;
            case R.id.reset:
                // The undo snackbar appears only when the view reports that a reset took place,
                // but the RESET event is tracked either way.
                if (puzzleView.resetPuzzle()) {
                    Logger.log("Puzzle reset");
                    snackbarManager.showDelayedMessage(R.string.puzzle_reset, R.string.undo, PuzzleFragment.this::undoReset, 4000L);
                }
                trackPuzzleEvent(RESET, puzzleId);
                return true;
            case R.id.add_all_notes:
                trackPuzzleEvent(ALL_NOTES_ADDED, puzzleId);
                puzzleView.fillAllMiniPicks();
                return true;
            case R.id.change_theme:
                Logger.log("Change theme");
                ThemePickerDialog.newInstance("puzzle")
                        .show(getBaseActivity().getSupportFragmentManager(), "Change-Theme");
                return true;
            case R.id.reveal_square:
                revealSquare();
                return true;
            default:
                // Paint colours are matched by item id before bookmark ids are tried.
                @Nullable BrushColor brushColor = BrushColor.fromPaintId(id);
                if (brushColor != null) {
                    trackPuzzleEventWithExtra(BRUSH_COLOR_CHANGED, puzzleId, "brushColor", brushColor.name());
                    puzzleView.setPaintColor(brushColor.resolveColor(puzzleView.getContext()));
                    return true;
                }

                // Bookmark items use the ids built in updateMenuItems: for bookmark index i,
                // i*10+1 restores, i*10+2 replaces and i*10+3 clears, so the second bookmark (i =
                // 1) uses 11, 12 and 13.
                for (int i = 0; i < puzzleView.getNumBookmarks(); i++) {
                    if (item.getItemId() == i * 10 + 1) {
                        trackPuzzleEvent(BOOKMARK_RESTORED, puzzleId);
                        puzzleView.applyBookmark(i);
                        return true;
                    } else if (item.getItemId() == i * 10 + 2) {
                        trackPuzzleEvent(BOOKMARK_REPLACED, puzzleId);
                        puzzleView.updateBookmark(i);
                        return true;
                    } else if (item.getItemId() == i * 10 + 3) {
                        trackPuzzleEvent(BOOKMARK_CLEARED, puzzleId);
                        puzzleView.removeBookmark(i);
                        return true;
                    }
                }

                return super.onOptionsItemSelected(item);
        }
    }

    private void undoReset(final View view) {
        trackPuzzleEvent(UNDO_AFTER_RESET, puzzleId);
        puzzleView.undo();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts the TitleUpdater loop, which reschedules itself every 250 ms until onPause
        // removes it.
        titleUpdater.run();
        ServiceHolder.getService().register(this);
        // Assigned directly rather than through setCurrentState, so resuming makes no
        // accessibility announcement and no menu invalidation.
        currentState = puzzleId.equals(ServiceHolder.getService().getCurrentPuzzle())
                ? CurrentState.CURRENT
                : CurrentState.NOT_CURRENT;

        refreshState();

        // 0 leaves the keep-screen-on flag untouched; a positive value such as 5 keeps the screen
        // on and posts the clearing task after 300000 ms.
        int timeoutMinutes = SCREEN_TIMEOUT_MINUTES.getValue();
        if (timeoutMinutes != 0) {
            getActivity().getWindow().addFlags(FLAG_KEEP_SCREEN_ON);
            // -1 keeps the screen on for as long as the puzzle is shown.
            if (timeoutMinutes != -1) {
                handler.postDelayed(clearKeepScreenOnTask, TimeUnit.MINUTES.toMillis(timeoutMinutes));
            }
        }
    }

    @Override
    public void onChanged(PuzzleId oldValue, PuzzleId newValue) {
        onCurrentPuzzleChanged(oldValue, newValue);
    }

    /**
     * Any puzzle change, including one to a different puzzle, reaches every registered fragment;
     * each compares the new id with its own.
     */
    public void onCurrentPuzzleChanged(PuzzleId oldCurrentPuzzle, PuzzleId newCurrentPuzzle) {
        setCurrentState(newCurrentPuzzle.equals(puzzleId)
                ? CurrentState.CURRENT
                : CurrentState.NOT_CURRENT);
    }

    @Override
    public boolean handleKey(int keyCode) {
        // Keys are consumed only when a floating picker exists and it accepts the key code.
        return picker.transform((p) -> pickerAllows(keyCode, p)).or(false);
    }

    private static Boolean pickerAllows(int keyCode, NumberPicker picker) {
        return picker.handleKeyDown(keyCode);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // These references are cached for updateMenuItems, which returns early until this method
        // has run at least once.
        undoItem = menu.findItem(R.id.undo);
        redoItem = menu.findItem(R.id.redo);
        paintItem = menu.findItem(R.id.paint);
        resetItem = menu.findItem(R.id.reset);
        addAllNotesItem = menu.findItem(R.id.add_all_notes);
        revealSquareItem = menu.findItem(R.id.reveal_square);
        bookmarkMenu = menu.findItem(R.id.bookmark).getSubMenu();

        updateMenuItems();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stopping the loop and dropping the stopwatch means the first tick after resuming adds no
        // time spent paused.
        handler.removeCallbacks(titleUpdater);
        stopwatch = null;

        // Only the pending timeout task is removed here; the window flag itself is cleared by that
        // task.
        handler.removeCallbacks(clearKeepScreenOnTask);

        ServiceHolder.getService().unregister(this);
    }

    @Subscribe
    public void onPuzzleChange(PuzzleChangedEvent event) {
        if (!isCurrentPuzzle()
                || !event.getPuzzleId().equals(puzzleId)) {
            return;
        }

        refreshState();
    }

    @Subscribe
    public void showPicker(PickerRequest.ShowRequest request) {
        if (!isCurrentPuzzle() || !request.getId().equals(puzzleId)) {
            return;
        }
        // Only the picker for the current mode receives the show request; the other one stays as
        // it is.
        switch (PickerMode.resolveCurrent()) {
            case DOCKED:
                if (dockedPicker != null) {
                    dockedPicker.showEvent(request);
                }
                break;
            case FLOATING:
                if (picker.isPresent()) {
                    picker.get().show(request);
                }
                break;
        }
    }

    @Subscribe
    public void resetPicker(PickerRequest.DismissRequest request) {
        if (!isCurrentPuzzle() || !request.getId().equals(puzzleId)) {
            return;
        }
        if (picker.isPresent()) {
            picker.get().exitNotesMode();
        }

        if (dockedPicker != null) {
            dockedPicker.resetMode();
        }
    }

    @Subscribe
    public void hidePicker(PickerRequest.CancelRequest request) {
        if (!isCurrentPuzzle() || !request.getId().equals(puzzleId)) {
            return;
        }
        if (picker.isPresent()) {
            picker.get().hide();
        }

        if (dockedPicker != null) {
            dockedPicker.clearSelection();
        }
    }

    private void updateMenuItems() {
        // Null items mean the menu has not been prepared yet, so there is nothing to update.
        if (undoItem == null || redoItem == null) {
            return;
        }
        if (puzzleView == null) {
            setEnabled(undoItem, false);
            setEnabled(redoItem, false);
            setEnabled(resetItem, false);
            return;
        }

        setEnabled(undoItem, puzzleView.canUndo());
        setEnabled(redoItem, puzzleView.canRedo());
        setEnabled(resetItem, puzzleView.needsReset());
        setEnabled(addAllNotesItem, puzzleView.hasUnsetMiniPicks());
        setEnabled(revealSquareItem, isUnfinished());

        // The paint button's icon follows the brush colour currently set in the view.
        final int currentColorId = puzzleView.getBrushColor().getBrushColor().iconRes;
        paintItem.setIcon(currentColorId);

        final Menu paintMenu = paintItem.getSubMenu();
        for (BrushColor color : BrushColor.values()) {
            final MenuItem item = paintMenu.findItem(color.idRes);
            if (item != null) {
                item.setVisible(color.isAvailableIn(puzzleView.getContext()));
            }
        }

        // The bookmark submenu is rebuilt from scratch each time so it matches the view's current
        // bookmark count; labels are one-based, while the item ids follow the i*10+1..3 scheme
        // read by onOptionsItemSelected.
        bookmarkMenu.clear();
        bookmarkMenu.add(1, R.id.add_bookmark, 0, R.string.add_bookmark);
        for (int i = 0; i < puzzleView.getNumBookmarks(); i++) {
            SubMenu bookmark = bookmarkMenu.addSubMenu(getString(R.string.bookmark_x, i + 1));
            bookmark.add(0, i * 10 + 1, 0, R.string.restore);
            bookmark.add(0, i * 10 + 2, 0, R.string.replace);
            bookmark.add(0, i * 10 + 3, 0, R.string.clear);
        }
    }

    private void refreshState() {
        if (!isCurrentPuzzle()) {
            return;
        }

        final AppCompatActivity baseActivity = getBaseActivity();
        final GameState gameState = getGameState();

        // Any missing piece, such as a stopped fragment or a puzzle that has not loaded, skips the
        // whole refresh, including the title and menu updates.
        if (baseActivity == null || isStopped() || puzzleView == null || gameState == null) {
            return;
        }

        logPuzzleStarted();

        final Evaluation evaluation = puzzleView.getCurrentEvaluation();
        // The message logic also reruns when the evaluation is unchanged but no snackbar is
        // showing, so a dismissed completion snackbar comes back on the next refresh;
        // logCompletionStats then runs again, and its preference flags keep each one-time event
        // from repeating.
        if (evaluation != this.evaluation || !snackbarManager.isShowing()) {
            this.evaluation = evaluation;
            if (evaluation == Evaluation.INCOMPLETE || evaluation == Evaluation.UNSTARTED) {
                snackbarManager.dismiss();
            } else {
                Logger.log("starting snackbar showing sequence for evaluation: " + evaluation.name());
                // Devices without a touchscreen get a dialog instead of a snackbar action, since
                // its buttons can be reached with keys.
                if (evaluation == Evaluation.COMPLETE && hasTouchscreen()) {
                    this.logCompletionStats();
                    if (isLastPuzzle()) {
                        snackbarManager.showMessageWithAction(evaluation.text, R.string.home, this::onHomeClicked);
                    } else {
                        snackbarManager.showMessageWithAction(evaluation.text, R.string.next_puzzle, PuzzleFragment.this::onNextPuzzleClicked);
                    }
                } else if (evaluation == Evaluation.COMPLETE) {
                    Logger.log("showing last puzzle snackbar without touch");
                    // evaluationDialog guards against stacking dialogs on repeated refreshes; the
                    // dismiss listener clears it so it can be shown again unless the user
                    // cancelled.
                    if (evaluationDialog == null && !lastPuzzleDialogCancelled) {
                        evaluationDialog = new AlertDialog.Builder(getContext())
                                .setMessage(evaluation.text)
                                .setPositiveButton(R.string.next_puzzle, this::onLastPuzzleNext)
                                .setNegativeButton(android.R.string.cancel, this::onLastPuzzleCancelled)
                                .setOnDismissListener(this::onLastPuzzleDismissed)
                                .create();
                        evaluationDialog.show();
                    }
                } else {
                    Logger.log("showing non-complete snackbar");
                    snackbarManager.showMessage(evaluation.text);
                }
            }
        }

        final ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // Shows either the elapsed time or the one-based puzzle number; TitleUpdater applies the
        // same choice every tick.
        actionBar.setTitle(SHOW_STOPWATCH.getValue()
                ? DurationFormat.format(gameState.getDurationInSeconds())
                : getString(R.string.puzzle_num, puzzleId.getId() + 1));

        StopwatchBinder.bind(getActivity(), this::onStopwatchClicked);

        if (PickerMode.resolveCurrent() == PickerMode.DOCKED) {
            // In docked mode the divider is made invisible rather than gone on dark themes, so its
            // space is kept, and any floating picker is hidden so the two pickers never show at
            // once.
            dockedPickerDivider.setVisibility(ThemeManager.getCurrent().isDark() ? View.INVISIBLE : View.VISIBLE);
            dockedPicker.setVisibility(View.VISIBLE);
            if (picker.isPresent()) {
                picker.get().hide();
            }
        } else {
            dockedPickerDivider.setVisibility(View.GONE);
            dockedPicker.setVisibility(View.GONE);
        }

        puzzleView.invalidate();
        updateMenuItems();
    }

    private void onHomeClicked(final View view) {
        // Clearing the cached evaluation makes the next refreshState treat the state as changed.
        evaluation = null;
        puzzleView.advance();
        getAppComponent().post(new HomeRequestedEvent());
        Logger.log("showing last puzzle snackbar");
    }

    private void onNextPuzzleClicked(final View view) {
        evaluation = null;
        puzzleView.advance();
        getAppComponent().post(new NextPuzzleRequestedEvent());
        Logger.log("showing next puzzle snackbar");
    }

    private void onLastPuzzleNext(DialogInterface dialog, int which) {
        evaluation = null;
        puzzleView.advance();
        getAppComponent().post(new NextPuzzleRequestedEvent());
    }

    private void onLastPuzzleCancelled(DialogInterface dialog, int which) {
        lastPuzzleDialogCancelled = true;
    }

    private void onLastPuzzleDismissed(DialogInterface dialog) {
        evaluationDialog = null;
    }

    /**
     * Flips the title between timer and puzzle number, then refreshes so the change shows at once
     * instead of on the next tick.
     */
    private void onStopwatchClicked(View view) {
        SHOW_STOPWATCH.toggle();
        refreshState();
    }

    private void revealSquare() {
        if (puzzleId == null || puzzleView == null) {
            return;
        }
        final Ranking ranking = Rankings.forPuzzle(puzzleId);
        if (ranking == null) {
            return;
        }
        final Optional<GameState> content = puzzleView.getGameState();
        if (!content.isPresent()) {
            return;
        }
        final GameState state = content.get();
        final int numSquaresRevealed = state.getNumSquaresRevealed();
        // With the limit of 2, a puzzle with two reveals already used gets the upsell dialog
        // instead.
        if (REVEAL_LIMIT.isPresent() && REVEAL_LIMIT.get() <= numSquaresRevealed) {
            new RevealUpsellDialogFragment().show(getChildFragmentManager(), null);
            return;
        }
        final List<PuzzleItem.Square> squares = new ArrayList<>();
        for (int column = 0; column < puzzleId.getPuzzleSpec().getDimension(); column++) {
            for (int row = 0; row < puzzleId.getPuzzleSpec().getDimension(); row++) {
                squares.add(new PuzzleItem.Square(column, row));
            }
        }
        // Shuffling before a stable sort puts squares with equal rank in random order, so ties are
        // not always broken the same way.
        Collections.shuffle(squares);
        // Sorts in descending order of ranking.rank; that same rank is the number placed by
        // pickNumber below.
        Collections.sort(squares, (a, b) -> Integer.compare(ranking.rank(b.getColumn(), b.getRow()), ranking.rank(a.getColumn(), a.getRow())));
        // The highest-ranked square that has no value yet.
        final PuzzleItem.Square square = (PuzzleItem.Square) Iterables.find(squares,
                new SquareFilter(state), null);

        if (square == null) {
            Logger.log("No square to reveal, returning");
            return;
        }

        final int column = square.getColumn();
        final int row = square.getRow();
        trackEvent(SQUARE_REVEALED);
        // Places the ranking's value for the chosen square as its number.
        puzzleView.pickNumber(column, row, ranking.rank(column, row));

        if (!REVEAL_LIMIT.isPresent()) {
            return;
        }
        // The revealed count was read before this reveal, hence the extra minus one: with none
        // used before, 2 - 0 - 1 = 1 remains; with one used, 0 remains and the "no more" message
        // is shown. Math.max keeps the count from going negative.
        int remaining = Math.max(0, REVEAL_LIMIT.get() - numSquaresRevealed - 1);

        final String message;
        if (remaining == 0) {
            message = getString(R.string.no_more_reveals);
        } else {
            message = getResources().getQuantityString(R.plurals.x_more_reveals, remaining, remaining);
        }

        snackbarManager.showDelayed(message, 4000L);
    }

    /**
     * Turns zoom changes into ZoomStartEvent and ZoomEndEvent posts on the app event bus.
     */
    private class ZoomViewListener extends ZoomView.ZoomListenerAdapter {
        @Override
        public void onZoomedInChanged(boolean zoomedIn) {
            if (!isCurrentPuzzle()) {
                // Process only the event sent to the current puzzle.
                return;
            }
            AppComponent appComponent = SkyscrapersApplication.getAppComponent();
            if (zoomedIn) {
                appComponent.post(new ZoomStartEvent());
            } else {
                appComponent.post(new ZoomEndEvent());
            }
        }
    }

    private void logPuzzleStarted() {
        // One flag per puzzle id, so PUZZLE_STARTED is tracked only the first time the puzzle is
        // refreshed as current.
        final String preferenceName = "logged-started-" + puzzleId;
        if (!getPreferences().getBoolean(preferenceName, false)) {
            final String puzzleIdString = puzzleId.toString();
            Logger.log(puzzleIdString + " is now started for the first time");
            trackPuzzleEvent(PUZZLE_STARTED, puzzleId);
            getPreferences().edit().putBoolean(preferenceName, true).apply();
        }
    }

    private void logCompletionStats() {
        int totalSolved = 0;
        int dimensionSolved = 0;
        // Counts earlier solves from the per-puzzle "logged-completed-" flags; the current
        // puzzle's flag is written further down, so on its first solve it is not yet counted here.
        for (Map.Entry<String, ?> entry : getPreferences().getAll().entrySet()) {
            final String key = entry.getKey();
            if (!key.startsWith("logged-completed-")) {
                continue;
            }
            // Keys whose suffix is shorter than four characters are not counted as solved puzzles.
            if (key.substring("logged-completed-".length()).length() < 4) {
                continue;
            }
            totalSolved++;

            // A key also counts towards this size when its suffix begins with this puzzle's spec
            // text.
            if (key.startsWith("logged-completed-" + puzzleId.getPuzzleSpec().toString())) {
                dimensionSolved++;
            }
        }

        final String key = "logged-completed-" + puzzleId;
        // The solve event, achievement and engagement score of 5 are recorded once per puzzle,
        // guarded by this flag.
        if (!getPreferences().getBoolean(key, false)) {
            final GameState gameState = getGameState();
            if (gameState != null) {
                final long seconds = gameState.getDurationInSeconds();
                trackPuzzleEventWithParams(PUZZLE_SOLVED, puzzleId,
                        EventParams.builder()
                                .put("secondsInPuzzle", seconds)
                                .put("minutesInPuzzle", seconds / 60)
                                .build());
            }

            AchievementTracker.INSTANCE.record(Achievement.PUZZLE_SOLVED);
            ENGAGEMENT_SCORE.increment(5);
            getPreferences().edit().putBoolean(key, true).apply();
        }

        // Each multiple of 25 gets its own flag key, so 25, 50 and so on are each reported once.
        if (totalSolved > 0 && totalSolved % 25 == 0) {
            // Log every 25 puzzles
            final String preferenceKey = "logged-total-completed-" + totalSolved;
            if (!getPreferences().getBoolean(preferenceKey, false)) {
                trackEvent(new CompletedCountEvent(totalSolved));
                getPreferences().edit().putBoolean(preferenceKey, true).apply();
            }
        }
        // The size-complete event fires when the count of solved puzzles for this spec equals the
        // maximum count, again guarded by a one-time flag.
        if (dimensionSolved == PuzzleSpec.getMaxPuzzleCount(puzzleId.getPuzzleSpec())) {
            final String preferenceKey = "logged-completed-" + puzzleId.getPuzzleSpec();
            if (!getPreferences().getBoolean(preferenceKey, false)) {
                trackEvent(new DimensionCompletedEvent(puzzleId.getPuzzleSpec()));
                getPreferences().edit().putBoolean(preferenceKey, true).apply();
            }
        }

        // Show the upsell either every fifteen puzzles from 30 on,
        // or when the user is within five puzzles of finishing this size,
        // but at most once every 20 minutes.
        final boolean showAtX = TimeUnit.MINUTES.convert(System.currentTimeMillis() - getPreferences().getLong("buy_prompt_last", 0L), TimeUnit.MILLISECONDS) < 20;
        // For example, 45 solved meets the every-15-from-30 rule, and with a maximum of 100
        // puzzles for this size, 95 or more solved for that size also qualifies.
        final boolean shouldShow = (totalSolved >= 30 && (totalSolved % 15 == 0))
                || dimensionSolved >= PuzzleSpec.getMaxPuzzleCount(puzzleId.getPuzzleSpec()) - 5;
        if (shouldShow
                && !getPreferences().getBoolean("buy_prompt_never", false)
                && !showAtX) {
            Logger.log("Premium dialog shown to the user");
            trackEvent(PREMIUM_DIALOG_SHOWN);
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.buy_prompt_title)
                    .setMessage(R.string.buy_prompt_message)
                    .setPositiveButton(StoreIntents.getBuyButtonTextRes(), this::onPlayStoreChosen)
                    .setNegativeButton(R.string.never, this::onNeverBuyPrompt)
                    .setNeutralButton(R.string.not_now, this::onNotNowChosen)
                    .show();

            getPreferences().edit().putLong("buy_prompt_last", System.currentTimeMillis()).apply();
        } else if (totalSolved >= 15 && totalSolved % 5 == 0) {
            BuyPrompt promoState = BuyPrompt.INSTANCE;
            if (promoState.getPrompt() != BuyPrompt.State.NEVER_SHOW) {
                promoState.confirmStartedPurchase(BuyPrompt.State.SHOW);
            }
        }
    }

    private void onPlayStoreChosen(DialogInterface dialog, int which) {
        StoreIntents.openStorePage(getContext(), "com.rallatia.skyscrapers.paid");
        trackEventWithParams(PREMIUM_DIALOG_INTERACTION, EventParams.builder()
                .put("choice", "play store")
                .build());
    }

    private void onNotNowChosen(DialogInterface dialog, int which) {
        trackEventWithParams(PREMIUM_DIALOG_INTERACTION, EventParams.builder()
                .put("choice", "not now")
                .build());
    }

    private void onNeverBuyPrompt(DialogInterface dialog, int which) {
        // Recording this flag stops every later purchase dialog from this fragment.
        getPreferences().edit().putBoolean("buy_prompt_never", true).apply();
        trackEventWithParams(PREMIUM_DIALOG_INTERACTION, EventParams.builder()
                .put("choice", "never")
                .build());
    }

    /**
     * These package-level accessors let TitleUpdater read and replace the fragment's handler,
     * stopwatch and state without making the fields visible.
     */
    static Handler getHandler(PuzzleFragment fragment) {
        return fragment.handler;
    }

    static Stopwatch getStopwatch(PuzzleFragment fragment) {
        return fragment.stopwatch;
    }

    static PuzzleId getPuzzleId(PuzzleFragment fragment) {
        return fragment.puzzleId;
    }

    static void setStopwatch(PuzzleFragment fragment, Stopwatch stopwatch) {
        fragment.stopwatch = stopwatch;
    }

    static GameState getGameStateOf(PuzzleFragment fragment) {
        return fragment.getGameState();
    }

    static Evaluation getEvaluationOf(PuzzleFragment fragment) {
        return fragment.getCurrentEvaluation();
    }

    static boolean isCurrent(PuzzleFragment fragment) {
        return fragment.isCurrentPuzzle();
    }

    /** Whether the square has no value yet, so a reveal may fill it. */
    static boolean isSquareEmpty(GameState gameState, PuzzleItem.Square square) {
        return gameState.getPick(square.getColumn(), square.getRow()) == 0;
    }
}
