package com.rallatia.skyscrapers.puzzle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rallatia.skyscrapers.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the puzzle screen as a user does: opens it, taps squares and picker keys. */
public final class PuzzleScreen {
  final ActivityController<PuzzleActivity> controller;
  public final PuzzleActivity activity;

  public PuzzleScreen(PuzzleId puzzleId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
        .putExtra("id", puzzleId);
    controller = Robolectric.buildActivity(PuzzleActivity.class, intent).setup();
    activity = controller.get();
    idle();
    for (int frame = 0; frame < 60; frame++) {
      redraw();
    }
  }

  /** Waits on the main thread's clock, running what falls due. */
  static void waitFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
  }

  void menu(int itemId) {
    shadowOf(activity).clickMenuItem(itemId);
    idle();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The page showing the current puzzle. */
  View page() {
    CustomViewPager pager = activity.findViewById(R.id.view_pager);
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      PuzzleId id = fragment.getArguments().getParcelable("id");
      if (id.getId() == pager.getCurrentItem()) {
        return fragment.getView();
      }
    }
    throw new AssertionError("no page shown");
  }

  public PuzzleView board() {
    return page().findViewById(R.id.puzzle);
  }

  GameState state() {
    return board().getGameState().get();
  }

  private float lastTapX = Float.NaN;
  private float lastTapY = Float.NaN;
  private long lastTapWallTime;

  /**
   * A tap, a moment after the one before; a second tap on the same spot waits long enough on the
   * wall clock, which the zoom view reads, not to make a double tap.
   */
  void tap(View view, float x, float y) {
    waitFor(350);
    long sinceLast = System.currentTimeMillis() - lastTapWallTime;
    if (x == lastTapX && y == lastTapY && sinceLast < 320) {
      try {
        Thread.sleep(320 - sinceLast);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    lastTapX = x;
    lastTapY = y;
    lastTapWallTime = System.currentTimeMillis();
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    idle();
  }

  /**
   * Taps a square of the board, which selects it and shows the picker; a tap on the square already
   * selected lets it go, so that one is tapped again.
   */
  public void tapSquare(int x, int y) {
    Rect rect = square(x, y);
    tap(page().findViewById(R.id.zoom_view), rect.exactCenterX(), rect.exactCenterY());
    if (state().getSelectedSquare() == null) {
      tap(page().findViewById(R.id.zoom_view), rect.exactCenterX(), rect.exactCenterY());
    }
    redraw();
  }

  /** Where the board draws the square. */
  public Rect square(int x, int y) {
    Rect rect = new Rect();
    board().computeSquareRect(x, y, rect);
    return rect;
  }

  /**
   * Draws one frame of the board's zoom view, as the hardware renderer does: on a canvas of the
   * view's own size. The board posts its picker requests as it draws.
   */
  void redraw() {
    View zoom = page().findViewById(R.id.zoom_view);
    zoom.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
        Math.max(1, zoom.getWidth()), Math.max(1, zoom.getHeight()),
        android.graphics.Bitmap.Config.ARGB_8888)));
    idle();
  }

  /** Clicks a key of the docked picker. */
  public void pickDocked(int keyId) {
    page().findViewById(R.id.docked_picker).findViewById(keyId).performClick();
    redraw();
  }

  /** Fills every open square with the puzzle's stored solution through the picker. */
  public void solve() {
    ranking.Ranking solution = ranking.Rankings.forPuzzle(currentId());
    int size = currentId().getPuzzleSpec().getDimension();
    int[] keys = {R.id.square_1, R.id.square_2, R.id.square_3, R.id.square_4, R.id.square_5,
        R.id.square_6, R.id.square_7, R.id.square_8, R.id.square_9};
    for (int x = 0; x < size; x++) {
      for (int y = 0; y < size; y++) {
        if (!state().isPickFixed(x, y) && state().getPick(x, y) != solution.rank(x, y)) {
          tapSquare(x, y);
          pickDocked(keys[solution.rank(x, y) - 1]);
        }
      }
    }
  }

  PuzzleId currentId() {
    CustomViewPager pager = activity.findViewById(R.id.view_pager);
    PuzzleId first = activity.getIntent().getParcelableExtra("id");
    return PuzzleId.create(first.getPuzzleSpec(), pager.getCurrentItem());
  }
}
