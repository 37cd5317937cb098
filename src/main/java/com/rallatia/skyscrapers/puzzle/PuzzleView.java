/*
 * Draws a puzzle grid with its edge clues, entries and notes, and turns taps and D-pad keys into
 * hover, selection and picks on a GameState loaded from a GameStateRepository. loadPuzzle sets
 * puzzleId and the state, and onMeasure sets the measured flag; measureGrid computes the grid
 * geometry only once both are set, and every drawing and hit-testing method reads those shared
 * pixel fields. Selecting a square does not open a picker directly: drawBoard, viewport changes
 * and zoom events post show or cancel requests on the application bus, and the picker calls select
 * back through ValuePickListener. State changes go through onGameStateChanged, and the overridden
 * invalidate saves game-mode state on each redraw request.
 */
package com.rallatia.skyscrapers.puzzle;

import com.google.common.base.Optional;
import com.google.common.base.Stopwatch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import com.google.common.eventbus.Subscribe;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.SkyscrapersApplication;
import com.rallatia.skyscrapers.model.Constraints;
import com.rallatia.skyscrapers.model.Puzzle;

import events.PuzzleChangedEvent;
import events.ZoomViewDrawEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.BooleanPreference;
import app.theme.Theme;
import app.theme.ThemeManager;
import util.GridMath;
import util.StateFunction;

/**
 * View that draws the puzzle grid and handles touch and key events.
 * <p/>
 * The view's mode (game, preview or tutorial) is read from its xml attributes.
 */
public final class PuzzleView extends View implements NumberPicker.ValuePickListener {

  /**
   * Integer values match the xml attribute read in the constructor.
   */
  private enum Mode {
    GAME(0), PREVIEW(1), TUTORIAL(2);

    /**
     * Any value other than 0, 1 or 2 throws IllegalArgumentException, so a bad layout attribute
     * fails while the view is being inflated.
     */
    static Mode fromValue(int value) {
      switch (value) {
        case 0:
          return GAME;
        case 1:
          return PREVIEW;
        case 2:
          return TUTORIAL;
        default:
          throw new IllegalArgumentException();
      }
    }

    final int value;

    Mode(int value) {
      this.value = value;
    }
  }

  /*
   * Receives key events while a square is selected
   */
  interface KeyHandler {

    /**
     * Returns true when the key was consumed; false lets onKeyDown fall through to View's default
     * handling.
     */
    boolean handleKey(int keyCode);
  }

  private Mode mode;
  private final GameStateRepository repository;
  private final AccessibilityManager accessibilityManager;
  /**
   * Absent until loadPuzzle finds a state (or edit mode supplies a sample); drawConstraints,
   * drawSquares, findItemAt and onTouchEvent all return early while it is absent.
   */
  private Optional<Puzzle> loadedPuzzle = Optional.absent();
  private PuzzleId puzzleId;
  private float minTargetTextSize, minMiniPickTextSize, miniPickLineSpacing;
  /**
   * Grid bounds in view pixels, set by measureGrid; gridRight and gridBottom are gridLeft and
   * gridTop plus gridSize.
   */
  private int gridRight, gridBottom, paddingSide, paddingTop;
  private int gridTop, gridLeft, squareSize, gridSize, lineThickness;
  private float textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom;
  /**
   * Grid bounds widened by the side and top padding; drawFades paints the fade band inside this
   * box.
   */
  private float clipLeft, clipTop, clipRight, clipBottom;
  private Paint textPaint, outlinePaint, diagonalPaint, fadePaint;
  private float pickerPaddingSide;
  private float scrollOffsetX;
  private ZoomView zoomView;
  private Theme theme;
  /**
   * Scratch rectangle shared by setSquareRect, setRowRect, setColumnRect and text measuring, so
   * draw calls allocate no new Rect; each user overwrites it before reading.
   */
  private final Rect tempRect = new Rect();
  private Optional<GameState> gameState = Optional.absent();
  /**
   * Square that just received a pick plus a running timer; drawBoard blinks that square until the
   * timer passes 3500 ms and then clears it.
   */
  private Optional<Pair<Point, Stopwatch>> pendingTap = Optional.absent();
  private float zoomOriginX, zoomOriginY;
  /**
   * Set by the first onMeasure; together with puzzleId it gates measureGrid and onDraw.
   */
  private boolean measured;
  /**
   * Item under the finger at ACTION_DOWN; ACTION_UP only acts when it lands on an equal item.
   */
  private PuzzleItem pressedItem;
  private KeyHandler keyHandler;
  private TileSet tileSet;

  public PuzzleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PuzzleView, 0, 0);
    try {
      // Attribute index 0 with default 0, so a layout that omits it gets GAME mode.
      mode = Mode.fromValue(typedArray.getInt(0, 0));
    } finally {
      typedArray.recycle();
    }
    // Every view builds its own repository from the context; loadPuzzle reads state through it.
    repository = new GameStateRepository(context);
    accessibilityManager = (AccessibilityManager) context
        .getSystemService(Context.ACCESSIBILITY_SERVICE);

    initPaints();

    if (isInEditMode()) {
      // Layout previews have no repository data, so a sample puzzle is shown; setPuzzle also
      // creates its GameState in this mode.
      setPuzzle(Puzzle.createSample());
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A game board hears the zoom view's frames, so its picker follows the board as it moves.
    if (mode == Mode.GAME) {
      SkyscrapersApplication.getBus().register(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Mirrors the registration in onAttachedToWindow so the bus releases this view for the same
    // modes only.
    if (mode == Mode.GAME) {
      SkyscrapersApplication.getBus().unregister(this);
    }
    super.onDetachedFromWindow();
  }

  /**
   * puzzleId comes from loadPuzzle and measured from onMeasure; these can arrive in either order,
   * so measureGrid runs from both and does nothing until the second one.
   */
  private boolean isReady() {
    // Don't do anything until all of the dependencies are set and we've measured
    return puzzleId != null && measured;
  }

  /**
   * Sets the listener that receives key events while a square is selected.
   */
  void setPickerKeyListener(KeyHandler handler) {
    keyHandler = handler;
  }

  /**
   * Get the current evaluation of this puzzle
   */
  @NonNull
  public GameState.Evaluation getCurrentEvaluation() {
    // Edit-mode previews return a fixed value so tooling never touches real state.
    if (isInEditMode()) {
      return GameState.Evaluation.CONSTRAINTS_VIOLATED;
    }
    // With no state loaded the result is UNSTARTED rather than null.
    return gameState.transform(GameState::evaluate).or(GameState.Evaluation.UNSTARTED);
  }

  public Theme getTheme() {
    // Tutorial boards are drawn with the parent of the current theme; the other modes use the
    // current theme itself.
    return mode == Mode.TUTORIAL ? ThemeManager.getCurrent().getParent()
        : ThemeManager.getCurrent();
  }

  /**
   * Sets the color to use for new marks
   */
  void setPaintColor(int color) {
    withState(s -> changePaintColor(color, s));
  }

  private void changePaintColor(int color, @NonNull GameState state) {
    state.changePaintColor(color);
    onGameStateChanged();
  }

  /**
   * Undo the last move
   */
  void undo() {
    withState(this::undo);
  }

  private void undo(@NonNull GameState s) {
    s.undo();
    onGameStateChanged();
  }

  /**
   * @return {@code true} if any mini-picks (i.e. notes) are unset for the current puzzle
   */
  boolean hasUnsetMiniPicks() {
    // mapState yields absent when no state is loaded, so the answer then defaults to false.
    return mapState(PuzzleView::isMiniPicksIncomplete).or(false);
  }

  private static Boolean isMiniPicksIncomplete(GameState state) {
    return !state.isAllMiniPicksSet();
  }

  /**
   * @return {@code true} if the puzzle can be reset
   */
  boolean needsReset() {
    return mapState(GameState::needsReset).or(false);
  }

  /**
   * Maps a view-space point to a grid square or an edge clue, or null when neither matches. The
   * stride is squareSize + lineThickness; with gridLeft 50, squareSize 100 and lineThickness 2, x
   * = 260 gives (260 - 50) / 102 = 2.
   */
  PuzzleItem findItemAt(float x, float y) {
    // Don't do anything if we haven't measured yet or we have no puzzle
    if (squareSize == 0 || !loadedPuzzle.isPresent()) {
      return null;
    }
    Puzzle puzzle = loadedPuzzle.get();

    // The int cast truncates toward zero, so a point just left of the grid (x - gridLeft = -5)
    // still gives index 0; the x >= gridLeft and y >= gridTop checks below reject those points.
    int row = (int) (x - gridLeft) / (squareSize + lineThickness);
    int col = (int) (y - gridTop) / (squareSize + lineThickness);

    boolean xInBounds = x >= gridLeft && row >= 0 && row < puzzle.getDimension();
    boolean yInBounds = y >= gridTop && col >= 0 && col < puzzle.getDimension();

    if (yInBounds && xInBounds) {
      return new PuzzleItem.Square(row, col);
    }

    // Constraint sides: 0 = left, 1 = top, 2 = right, 3 = bottom
    if (row == puzzle.getDimension() && yInBounds) {
      return new PuzzleItem.Constraint(2, col);
    }

    if (col == puzzle.getDimension() && xInBounds) {
      return new PuzzleItem.Constraint(3, row);
    }

    // The top and left clue bands are one squareSize deep: y counts as a top clue only if it is
    // above gridTop by at most squareSize.
    if (y < gridTop && y + squareSize >= gridTop && xInBounds) {
      return new PuzzleItem.Constraint(1, row);
    }

    if (x < gridLeft && x + squareSize >= gridLeft && yInBounds) {
      return new PuzzleItem.Constraint(0, col);
    }

    return null;
  }

  /*
   * Whether the picker is placed using the selected square's drag offset
   */
  protected boolean isSelectionOffsetEnabled() {
    return canUseSelectionOffset();
  }

  private boolean canUseSelectionOffset() {
    // True only on touch devices while the state holds a drag offset; keyboard selection passes a
    // null offset, so it falls back to the fixed picker position.
    return hasTouchscreen() && gameState.isPresent() && gameState.get()
        .getSelectedSquareDrawOffset() != null;
  }

  /**
   * The distance from the left edge of the screen to place the picker.
   */
  protected float pickerX(@NonNull Point selectedSquare) {
    if (!gameState.isPresent()) {
      return 0;
    }
    // With an offset, the picker follows the finger: the square center plus the drag offset,
    // scaled by the zoom and shifted by the zoom view's translation and scrollOffsetX.
    if (canUseSelectionOffset()) {
      float zoom = getZoom();
      float lastZoomOffsetX = getLastTranslateX() + scrollOffsetX / zoom;
      return (gridLeft + squareSize * (selectedSquare.x + 0.5f) + gameState.get()
          .getSelectedSquareDrawOffset().x) * zoom - lastZoomOffsetX;
    } else {
      // Without an offset the picker sits right of the grid, past the right clue padding, the
      // picker padding and one digit's width.
      return gridRight + textPaddingRight + pickerPaddingSide + textPaint.measureText("0");
    }
  }

  /**
   * The distance from the top edge of the screen to place the picker
   */
  protected float pickerY(@NonNull Point selectedSquare) {
    if (!gameState.isPresent()) {
      return 0;
    }
    if (canUseSelectionOffset()) {
      float zoom = getZoom();
      float zoomOffsetY = getLastTranslateY();
      return (gridTop + squareSize * (selectedSquare.y + 0.5f) + gameState.get()
          .getSelectedSquareDrawOffset().y) * zoom - zoomOffsetY;
    } else {
      // Without an offset the picker's top lines up with the grid's top edge.
      return gridTop;
    }
  }

  private float getLastTranslateX() {
    ZoomView zoomView = getZoomView();
    // No enclosing ZoomView means no translation, so the picker math uses 0.
    return zoomView == null ? 0 : zoomView.getLastTranslateX();
  }

  private float getLastTranslateY() {
    ZoomView zoomView = getZoomView();
    return zoomView == null ? 0 : zoomView.getLastTranslateY();
  }

  private float getZoom() {
    ZoomView zoomView = getZoomView();
    // Returns 0 rather than 1 when there is no ZoomView.
    return zoomView == null ? 0 : zoomView.getZoom();
  }

  @Nullable
  private ZoomView getZoomView() {
    // Binds the parent ZoomView lazily on first use; the null check means the viewport listener is
    // added only once per view.
    if (zoomView == null && getParent() instanceof ZoomView) {
      zoomView = ((ZoomView) getParent());
      zoomOriginX = zoomView.getZoomFocusX() / zoomView.getZoom();
      zoomOriginY = zoomView.getZoomFocusY() / zoomView.getZoom();
      zoomView.addListener(new ZoomView.ZoomListenerAdapter() {
        @Override
        public void onViewportChanged(float translateX, float translateY, float zoom) {
          // While touch exploration is on, the picker is not moved by viewport changes; otherwise
          // it is re-shown at the new position or cancelled when nothing is selected.
          if (!accessibilityManager.isTouchExplorationEnabled() && gameState.isPresent()) {
            Point oldSelectedSquare = gameState.get().getSelectedSquare();
            if (oldSelectedSquare != null) {
              showPicker(oldSelectedSquare, canUseSelectionOffset());
            } else {
              cancelPicker();
            }
          }
        }
      });
    }
    return zoomView;
  }

  void advance() {
    ZoomView zoomView = getZoomView();
    if (zoomView != null) {
      // Zooms back to scale 1 with focus at the origin.
      zoomView.zoomTo(1f, 0f, 0f);
    }
  }

  private boolean hasTouchscreen() {
    return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
  }

  Optional<GameState> getGameState() {
    return gameState;
  }

  private void initPaints() {
    // The theme is read once here and refreshed again in onDraw and brushFor, since the current
    // theme can change after construction.
    theme = getTheme();
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(color(R.color.brush_color_primary));
    textPaint
        .setTextSize(getResources().getDimension(R.dimen.puzzle_grid_constraint_text_size));
    textPaint
        .setStrokeWidth(
            getResources().getDimension(R.dimen.puzzle_grid_constraint_stroke_width));

    outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    outlinePaint.setColor(Color.WHITE);
    outlinePaint
        .setTextSize(getResources().getDimension(R.dimen.puzzle_grid_constraint_text_size));
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setStrokeWidth(
        getResources().getDimension(R.dimen.puzzle_grid_constraint_outline_width));

    diagonalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    diagonalPaint
        .setColor(ContextCompat.getColor(getContext(), R.color.diagonal_grey));
    diagonalPaint.setStrokeWidth(getResources()
        .getDimension(
            isPreview() ? R.dimen.diagon_stroke_width_preview : R.dimen.diagon_stroke_width));

    fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fadePaint.setColor(Color.WHITE);
    // 0x44 alpha is about 27% opacity, used for the translucent band between the two fade
    // drawables.
    fadePaint.setAlpha(0x44);

    textPaint.setStrokeWidth(lineThickness);

    // Previews leave the padding fields at 0, so measureGrid then uses the full measured size and
    // drawConstraints positions are never needed.
    if (!isPreview()) {
      paddingTop = getResources().getDimensionPixelSize(R.dimen.puzzle_grid_padding_top);
      paddingSide = getResources().getDimensionPixelSize(R.dimen.puzzle_grid_padding_side);
      textPaddingLeft = getResources().getDimension(R.dimen.puzzle_grid_text_padding_left);
      textPaddingTop = getResources().getDimension(R.dimen.puzzle_grid_text_padding_top);
      textPaddingRight = getResources().getDimension(R.dimen.puzzle_grid_text_padding_right);
      textPaddingBottom = getResources().getDimension(R.dimen.puzzle_grid_text_padding_bottom);
      pickerPaddingSide = getResources()
          .getDimension(R.dimen.puzzle_grid_picker_padding_side);
    }

    minMiniPickTextSize = getResources().getDimension(R.dimen.mini_pick_min_text_size);
    minTargetTextSize = getResources().getDimension(R.dimen.target_min_pick_text_size);
    miniPickLineSpacing = getResources().getDimension(R.dimen.mini_pick_line_spacing);
  }

  /**
   * Fits the grid into the measured size minus padding. Example: 1000x1200 measured, paddingSide
   * 20, paddingTop 30, 5x5, lineThickness 2: width 960, height 1140, lines take 12, cell (960 -
   * 12) / 5 = 189, gridSize 957, gridLeft (960 - 957) / 2 + 20 = 21, gridTop (1140 - 957) / 2 + 30
   * = 121.
   */
  private void measureGrid() {
    // Don't draw anything until all of the dependencies are set and we've measured
    if (!isReady()) {
      return;
    }

    lineThickness = getResources()
        .getDimensionPixelSize(R.dimen.puzzle_grid_line_thickness);
    int minSquareSize = getResources().getDimensionPixelSize(
        R.dimen.puzzle_grid_min_square_length);
    int maxSquareSize = getResources().getDimensionPixelSize(
        R.dimen.puzzle_grid_max_square_length);

    int dimension = puzzleId.getPuzzleSpec().getDimension();

    int width = getMeasuredWidth() - paddingSide * 2;
    int height = getMeasuredHeight() - paddingTop * 2;
    int minDimen = Math.min(width, height);

    // We need to account for the space the lines take up
    int gridLength = lineThickness * (dimension + 1);
    // Integer division drops the remainder, so the grid can be up to dimension - 1 pixels narrower
    // than the available space.
    int calculatedCellLength = (minDimen - gridLength) / dimension;

    // In a preview puzzle view, we don't have an explicit size one way or the other, so just
    // use the calculated value
    if (isPreview()) {
      squareSize = calculatedCellLength;
    } else {
      // If the square length is too small or too large, clamp it between the min/max
      if (calculatedCellLength < minSquareSize) {
        squareSize = minSquareSize;
      } else if (calculatedCellLength > maxSquareSize) {
        squareSize = maxSquareSize;
      } else {
        squareSize = calculatedCellLength;
      }
    }

    // Total grid size, including the space taken up by the lines
    gridSize = squareSize * puzzleId.getPuzzleSpec().getDimension() + gridLength;

    // Layout the puzzle grid centered horizontally/vertically
    int puzzleMarginLeft = isPreview() ? 0 : paddingSide;
    // Centers the grid within the padded area and then shifts it by the padding; previews have
    // zero padding, so the shift is 0 there.
    gridLeft = (width - gridSize) / 2 + puzzleMarginLeft;
    int puzzleMarginTop = isPreview() ? 0 : paddingTop;
    gridTop = (height - gridSize) / 2 + puzzleMarginTop;
    gridRight = gridLeft + gridSize;
    gridBottom = gridTop + gridSize;

    clipLeft = gridLeft - paddingSide;
    clipTop = gridTop - paddingTop;
    clipRight = gridRight + paddingSide;
    clipBottom = gridBottom + paddingTop;
  }

  /**
   * Every redraw request also saves game-mode state, so invalidateAll, onGameStateChanged and the
   * highlight loop all persist the current state.
   */
  @Override
  public void invalidate() {
    super.invalidate();
    saveState();
  }

  void saveState() {
    if (mode == Mode.GAME) {
      // orNull passes null to the saver when no state is loaded.
      GameStateSaver.INSTANCE.save(gameState.orNull(), puzzleId);
    }
  }

  /**
   * Common tail of every state mutation: redraws this view and its parent, requests a layout pass,
   * and tells bus listeners which puzzle changed.
   */
  private void onGameStateChanged() {
    invalidateAll();
    requestLayout();
    SkyscrapersApplication.getBus().post(new PuzzleChangedEvent(puzzleId));
  }

  private void invalidateAll() {
    invalidate();
    // The parent is invalidated too because a ZoomView parent draws this view under its own
    // transform.
    if (getParent() instanceof View) {
      ((View) getParent()).invalidate();
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Game boards honour the layout's measure spec; previews and tutorials take the width as both
    // width and height, so they are always square.
    if (mode == Mode.GAME) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      int size = MeasureSpec.getSize(widthMeasureSpec);
      setMeasuredDimension(size, size);
    }
    measured = true;

    measureGrid();
  }

  /**
   * Update the puzzle view with a new puzzle
   */
  public Optional<Puzzle> loadPuzzle(@NonNull PuzzleId puzzleId) {
    this.puzzleId = puzzleId;
    // Previews of boards up to 7x7 use the optional lookup, so a puzzle with no stored state shows
    // as absent; other cases always get a state from the repository.
    gameState = (isPreview() && puzzleId.getPuzzleSpec().getDimension() <= 7)
        ? Optional.fromJavaUtil(repository.getGameStateOptional(puzzleId))
        : Optional.of(repository.getGameState(puzzleId));
    // Fills every note only for a game board whose notes are empty and whose history has nothing
    // to undo, so a resumed game keeps the notes it had.
    if (mode == Mode.GAME && gameState.isPresent() && gameState.get().isMiniPicksEmpty() && !gameState
        .get().canUndo() && BooleanPreference.FILL_IN_NOTES_BY_DEFAULT.getValue()) {
      gameState.get().setAllMiniPicks(true);
    }
    if (gameState.isPresent()) {
      setPuzzle(gameState.get().getPuzzle());
    } else {
      // With no state the view clears its puzzle, recomputes geometry and redraws; callers see the
      // absent result.
      loadedPuzzle = Optional.absent();
      measureGrid();
      invalidateAll();
    }
    return loadedPuzzle;
  }

  /**
   * Calls gameState.get(), so outside edit mode a state must already be present; loadPuzzle only
   * calls it in that case.
   */
  private void setPuzzle(@NonNull Puzzle puzzle) {
    loadedPuzzle = Optional.of(puzzle);
    if (isInEditMode()) {
      gameState = Optional.of(new GameState(puzzle));
    }

    measureGrid();

    // A new TileSet is built for each loaded puzzle from the current state.
    tileSet = new TileSet(this, gameState.get());
    invalidateAll();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (!gameState.isPresent()) {
      return false;
    }
    GameState state = gameState.get();
    Point oldHoverSquare = state.getHoverSquare();
    // Highest valid row or column index, used as the start corner when nothing is hovered.
    int max = puzzleId.getPuzzleSpec().getDimension() - 1;

    // With no selection, D-pad keys move the hover square and wrap around the edges via wrapPoint;
    // with a selection, keys go to BACK handling or the keyHandler instead.
    if (state.getSelectedSquare() == null) {
      Point newHoverSquare = oldHoverSquare;
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
          // Pressing up from the top row is not handled here, so View's default key handling gets
          // it.
          if (oldHoverSquare != null && oldHoverSquare.y == 0) {
            return super.onKeyDown(keyCode, event);
          }
          // With no hover yet, each direction starts at a fixed corner: up, left and up-left at
          // (max, max), down, right and down-right at (0, 0).
          if (oldHoverSquare == null) {
            newHoverSquare = new Point(max, max);
          } else {
            newHoverSquare = wrapPoint(oldHoverSquare.x, oldHoverSquare.y - 1);
          }
          break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
          if (oldHoverSquare == null) {
            newHoverSquare = new Point(0, 0);
          } else {
            newHoverSquare = wrapPoint(oldHoverSquare.x, oldHoverSquare.y + 1);
          }
          break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
          if (oldHoverSquare == null) {
            newHoverSquare = new Point(max, max);
          } else {
            newHoverSquare = wrapPoint(oldHoverSquare.x - 1, oldHoverSquare.y);
          }
          break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
          if (oldHoverSquare == null) {
            newHoverSquare = new Point(0, 0);
          } else {
            newHoverSquare = wrapPoint(oldHoverSquare.x + 1, oldHoverSquare.y);
          }
          break;
        case KeyEvent.KEYCODE_DPAD_UP_LEFT:
          if (oldHoverSquare == null) {
            newHoverSquare = new Point(max, max);
          } else {
            newHoverSquare = wrapPoint(oldHoverSquare.x - 1, oldHoverSquare.y - 1);
          }
          break;
        case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
          if (oldHoverSquare == null) {
            newHoverSquare = new Point(max, 0);
          } else {
            newHoverSquare = wrapPoint(oldHoverSquare.x - 1, oldHoverSquare.y + 1);
          }
          break;
        case KeyEvent.KEYCODE_DPAD_UP_RIGHT:
          if (oldHoverSquare == null) {
            newHoverSquare = new Point(0, max);
          } else {
            newHoverSquare = wrapPoint(oldHoverSquare.x + 1, oldHoverSquare.y - 1);
          }
          break;
        case KeyEvent.KEYCODE_DPAD_DOWN_RIGHT:
          if (oldHoverSquare == null) {
            newHoverSquare = new Point(0, 0);
          } else {
            newHoverSquare = wrapPoint(oldHoverSquare.x + 1, oldHoverSquare.y + 1);
          }
          break;
        case KeyEvent.KEYCODE_ENTER:
        case KeyEvent.KEYCODE_DPAD_CENTER:
          if (oldHoverSquare != null) {
            // Enter selects the hovered square with a null offset, so the picker is placed beside
            // the grid rather than at a touch point.
            state.setSelectedSquare(oldHoverSquare, null);
            invalidateAll();
            return true;
          }
          break;
      }
      // Reference comparison: keys not handled above, and Enter with nothing hovered, leave
      // newHoverSquare unchanged and pass to View's default handling.
      if (newHoverSquare == oldHoverSquare) {
        return super.onKeyDown(keyCode, event);
      }
      state.setHoverSquare(newHoverSquare);
      invalidateAll();
      return true;
    }

    // BACK only deselects; the hover square stays so keyboard navigation resumes from it.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      state.setSelectedSquare(null, null);
      invalidateAll();
      return true;
    }

    // The keyHandler gets first chance at all other keys while a square is selected.
    return (keyHandler != null && keyHandler.handleKey(keyCode)) || super
        .onKeyDown(keyCode, event);
  }

  /**
   * @return the brush for the current paint color
   */
  Brush getBrushColor() {
    // Without a state the brush is black.
    return mapState(this::brushFor).or(BrushColor.BLACK.createBrush(getContext()));
  }

  private Brush brushFor(GameState state) {
    theme = getTheme();
    return BrushColor.fromColor(getContext(), state.getPaintColor());
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    // Only game boards with a loaded puzzle and state take touches, and not while touch
    // exploration is on.
    if (!loadedPuzzle.isPresent() || !gameState.isPresent() || mode != Mode.GAME
        || accessibilityManager.isTouchExplorationEnabled()) {
      return super.onTouchEvent(event);
    }
    GameState state = gameState.get();

    int action = event.getActionMasked();
    // Touch x is shifted by scrollOffsetX so hit testing matches where the grid is drawn.
    float x = event.getX() - scrollOffsetX;
    float y = event.getY();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Returning true for DOWN makes the view receive the matching UP.
        pressedItem = findItemAt(x, y);
        return true;
      case MotionEvent.ACTION_UP:
        PuzzleItem item = findItemAt(x, y);
        // A tap counts only if it starts and ends on equal items and the item is not the square
        // already selected; the item's dispatch sends squares to startDrag and clues to
        // handleConstraintTap.
        if (pressedItem != null && pressedItem.equals(item) && !item
            .isAt(state.getSelectedSquare())) {
          item.dispatch(square -> startDrag(x, y, state, square),
              constraint -> handleConstraintTap(state, constraint));
        } else {
          // Any other release, including a tap on the selected square or off the grid, clears
          // hover and selection.
          state.setHoverSquare(null);
          state.setSelectedSquare(null, null);
        }
        invalidateAll();
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private static void handleConstraintTap(@NonNull GameState state,
      @NonNull PuzzleItem.Constraint constraint) {
    // While a square is hovered, tapping a clue only clears hover and selection; otherwise it
    // toggles that clue's fade if the preference allows it.
    if (state.getHoverSquare() != null) {
      state.setHoverSquare(null);
      state.setSelectedSquare(null, null);
    } else if (BooleanPreference.FADE_SATISFIED_CONSTRAINTS_TAPPING.getValue()) {
      state.toggleConstraintFaded(constraint);
    }
  }

  private void startDrag(float x, float y, @NonNull GameState state,
      @NonNull PuzzleItem.Square square) {
    // Given squares from the puzzle's initial entries cannot be selected.
    if (!isEditableSquare(square.getColumn(), square.getRow())) {
      return;
    }
    // Offset of the touch from the square center, stored with the selection so pickerX and pickerY
    // place the picker under the finger. Example: gridLeft 21, squareSize 189, column 2 gives
    // center 21 + 189 * 2.5 = 493.5; a touch at x 500 stores 6.5.
    float squareCenterX = gridLeft + squareSize * (square.getColumn() + 0.5f);
    float squareCenterY = gridTop + squareSize * (square.getRow() + 0.5f);
    PointF offset = new PointF(x - squareCenterX, y - squareCenterY);
    state.setHoverSquare(square.toPoint());
    state.setSelectedSquare(square.toPoint(), offset);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Don't draw anything until all of the dependencies are set and we've measured
    if (puzzleId == null || !measured) {
      return;
    }

    // Theme and paint colors are refreshed each frame so a theme change shows without rebuilding
    // the paints.
    theme = getTheme();
    textPaint.setColor(color(R.color.brush_color_primary));
    diagonalPaint.setColor(ContextCompat.getColor(getContext(), R.color.diagonal_grey));

    // Layers are drawn back to front: fades, board and highlights, clues (not in previews), then
    // entries and notes.
    drawFades(canvas);
    drawBoard(canvas);
    if (!isPreview()) {
      drawConstraints(canvas);
    }
    textPaint.setColor(color(R.color.brush_color_primary));
    drawSquares(canvas);
  }

  void pickNumber(int x, int y, int pick) {
    // Selection is cleared first, before withState records the pick.
    clearSelection();
    withState(s -> pickNumber(x, y, pick, s));
  }

  private void pickNumber(int x, int y, int pick, @NonNull GameState s) {
    // Records the picked square and starts its timer before the pick so drawBoard can blink it.
    pendingTap = Optional.of(Pair.create(new Point(x, y), Stopwatch.createStarted()));
    s.pick(x, y, pick);
    s.revealSquare();
    onGameStateChanged();
    // Redraws every 200 ms for 3500 ms so the blink in drawBoard animates.
    scheduleHighlight(200, 3500);
  }

  private void drawFades(Canvas canvas) {
    // Fades appear only on game boards with an animated theme.
    boolean shouldDrawFade = mode == Mode.GAME && theme.isAnimated();
    if (shouldDrawFade) {
      int fadeLength = getResources().getDimensionPixelSize(R.dimen.puzzle_fade_length);
      int clipLeft = (int) this.clipLeft;
      int clipRight = (int) this.clipRight;
      int clipTop = (int) this.clipTop;
      int clipBottom = (int) this.clipBottom;
      boolean landscape = getResources().getBoolean(R.bool.landscape);
      // Landscape fades the left and right edges; portrait fades top and bottom. The band between
      // the two fades gets the translucent fadePaint.
      if (landscape) {
        Drawable left = ContextCompat.getDrawable(getContext(), R.drawable.fade_left);
        left.setBounds(clipLeft, clipTop, clipLeft + fadeLength, clipBottom);
        left.draw(canvas);

        Drawable right = ContextCompat.getDrawable(getContext(), R.drawable.fade_right);
        right.setBounds(clipRight - fadeLength, clipTop, clipRight, clipBottom);
        right.draw(canvas);

        canvas.drawRect(this.clipLeft + fadeLength, this.clipTop,
            this.clipRight - fadeLength, this.clipBottom, fadePaint);
      } else {
        Drawable top = ContextCompat.getDrawable(getContext(), R.drawable.fade_top);
        top.setBounds(clipLeft, clipTop, clipRight, clipTop + fadeLength);
        top.draw(canvas);

        Drawable bottom = ContextCompat.getDrawable(getContext(), R.drawable.fade_bottom);
        bottom.setBounds(clipLeft, clipBottom - fadeLength, clipRight, clipBottom);
        bottom.draw(canvas);

        canvas.drawRect(this.clipLeft, this.clipTop + fadeLength,
            this.clipRight, this.clipBottom - fadeLength, fadePaint);
      }
    }
  }

  private void drawConstraints(Canvas canvas) {
    if (!loadedPuzzle.isPresent() || !gameState.isPresent()) {
      return;
    }

    Puzzle puzzle = loadedPuzzle.get();
    GameState state = gameState.get();
    float originalTextSize = textPaint.getTextSize();
    // Clue text is never taller than one cell; the original size is restored after the loop.
    float newTextSize = Math.min(originalTextSize, squareSize);
    textPaint.setTextSize(newTextSize);
    outlinePaint.setTextSize(newTextSize);

    // The width of "0" is used to center single digits; clue y positions also add half that width
    // as an estimate of half the glyph height.
    textPaint.getTextBounds("0", 0, 1, tempRect);
    float constraintTextWidth = textPaint.measureText("0");
    float constraintTextHeight = tempRect.height();
    int origColor = textPaint.getColor();
    Typeface origTypeface = textPaint.getTypeface();

    if (theme.isAnimated()) {
      textPaint.setTypeface(
          textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)));
      outlinePaint.setTypeface(
          textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)));
    }

    // Constraint sides: 0 = left, 1 = top, 2 = right, 3 = bottom
    for (int i = 0; i < puzzle.getDimension(); i++) {
      Constraints constraints = puzzle.getConstraintsOrEmpty();
      // Left clues sit left of the grid by the text padding and half a digit, vertically centered
      // on row i including the i + 0.5 line widths before that row's center.
      drawConstraintClue(canvas, constraints.getLeft()[i],
          gridLeft - textPaddingLeft - constraintTextWidth / 2f,
          gridTop + squareSize * (i + 0.5f) + constraintTextWidth / 2f + lineThickness * (i + 0.5f),
          textPaint,
          state.isConstraintSatisfied(0, i),
          state.isConstraintFaded(0, i)
      );

      drawConstraintClue(canvas, constraints.getTop()[i],
          gridLeft + squareSize * (i + 0.5f) - constraintTextWidth / 2f + lineThickness * (i + 0.5f),
          gridTop - textPaddingTop,
          textPaint,
          state.isConstraintSatisfied(1, i),
          state.isConstraintFaded(1, i)
      );

      // Right clues start right of the grid by the padding; bottom clues add the measured digit
      // height because drawText positions by baseline.
      drawConstraintClue(canvas, constraints.getRight()[i],
          gridRight + textPaddingRight,
          gridTop + squareSize * (i + 0.5f) + constraintTextWidth / 2f + lineThickness * (i + 0.5f),
          textPaint,
          state.isConstraintSatisfied(2, i),
          state.isConstraintFaded(2, i)
      );

      drawConstraintClue(canvas, constraints.getBottom()[i],
          gridLeft + squareSize * (i + 0.5f) - constraintTextWidth / 2f + lineThickness * (i + 0.5f),
          gridBottom + textPaddingBottom + constraintTextHeight,
          textPaint,
          state.isConstraintSatisfied(3, i),
          state.isConstraintFaded(3, i)
      );
    }

    // Restores the paint so drawSquares starts from the values it had before this method.
    textPaint.setColor(origColor);
    textPaint.setTypeface(origTypeface);
    textPaint.setTextSize(originalTextSize);
  }

  private void drawConstraintClue(
      Canvas canvas,
      int clue,
      float x,
      float y,
      Paint paint,
      boolean satisfied,
      boolean forceFade) {
    // Clues of zero or less are not drawn, which leaves that edge position blank.
    if (clue <= 0) {
      return;
    }
    int prevColor = paint.getColor();

    paint.setColor(theme.getPieceColor(getContext()).resolveColor(getContext()));
    // A clue fades when satisfied and auto-fade is on, or when tapped-faded and tap-fade is on;
    // fading applies only in game mode.
    boolean shouldFade = (satisfied && BooleanPreference.FADE_SATISFIED_CONSTRAINTS.getValue())
        || (forceFade && BooleanPreference.FADE_SATISFIED_CONSTRAINTS_TAPPING.getValue());
    if (shouldFade && mode == Mode.GAME) {
      // 0x4c alpha is about 30% opacity, black or white depending on the piece color.
      paint.setColor(theme.getPieceColor(getContext()) == BrushColor.BLACK ? 0x4c000000 : 0x4cffffff);
    }

    // Animated themes draw the stroked outline first so the filled text sits on top of it.
    if (theme.isAnimated()) {
      canvas.drawText(String.valueOf(clue), x, y, outlinePaint);
    }
    canvas.drawText(String.valueOf(clue), x, y, paint);

    paint.setColor(prevColor);
  }

  private void drawBoard(Canvas canvas) {
    // The whole grid is filled with the primary color and then the inset by lineThickness is
    // filled with the cell color, leaving a border of line width.
    canvas.drawRect(gridLeft, gridTop,
        gridRight, gridBottom, textPaint);

    int originalColor = textPaint.getColor();
    int cellColor = ContextCompat.getColorStateList(getContext(), R.color.cell_color)
        .getDefaultColor();

    textPaint.setColor(cellColor);
    canvas.drawRect(gridLeft + lineThickness, gridTop + lineThickness,
        gridRight - lineThickness, gridBottom - lineThickness, textPaint);

    if (!isPreview() && !accessibilityManager.isTouchExplorationEnabled() && gameState
        .isPresent()) {
      Point hoverSquare = gameState.get().getHoverSquare();
      Pair<Point, Stopwatch> pendingHighlight = pendingTap.orNull();
      // Without a hover square, or with nothing selected while the view lacks focus, the hover
      // square is replaced by the blinking pending tap. The blink is on when elapsed / 700 is
      // even: on for 0-699 ms, off for 700-1399, on for 1400-2099, and so on.
      if (hoverSquare == null || gameState.get().getSelectedSquare() == null && !isFocused()
          && !accessibilityManager.isTouchExplorationEnabled()) {
        hoverSquare = null;
        if (pendingHighlight != null) {
          if (pendingHighlight.second.elapsed(TimeUnit.MILLISECONDS) / 700 % 2 == 0) {
            hoverSquare = pendingHighlight.first;
          }
          // The pending tap is dropped once 3500 ms have passed.
          if (pendingHighlight.second.elapsed(TimeUnit.MILLISECONDS) >= 3500) {
            pendingTap = Optional.absent();
          }
        }
      }
      if (hoverSquare != null) {
        textPaint.setColor(color(R.color.cell_selected_color));

        setSquareRect(hoverSquare.x, hoverSquare.y);
        canvas.drawRect(tempRect, textPaint);
      }

      Point selectedSquare = gameState.get().getSelectedSquare();
      if (selectedSquare != null) {
        // Each drawn frame re-posts the picker request, so the picker follows selection changes
        // without a separate call.
        showPicker(selectedSquare, canUseSelectionOffset());
      } else {
        cancelPicker();
      }
    }

    // Given squares get their own background tint.
    if (loadedPuzzle.isPresent() && loadedPuzzle.get().getInitialEntries() != null) {
      int[][] initialEntries = loadedPuzzle.get().getInitialEntries();
      for (int i = 0; i < initialEntries.length; i++) {
        for (int j = 0; j < initialEntries[i].length; j++) {
          if (initialEntries[i][j] != 0) {
            textPaint.setColor(color(R.color.initial_entry_cell_color));
            setSquareRect(i, j);
            canvas.drawRect(tempRect, textPaint);
          }
        }
      }
    }

    textPaint.setColor(originalColor);

    // Diagonal puzzles draw both corner-to-corner lines, each inset a third of a square at both
    // ends.
    if (puzzleId.getPuzzleSpec().isDiagonal()) {
      canvas.drawLine(
          gridLeft + (squareSize / 3f),
          gridTop + (squareSize / 3f),
          gridRight - (squareSize / 3f),
          gridBottom - (squareSize / 3f),
          diagonalPaint
      );
      canvas.drawLine(
          gridRight - (squareSize / 3f),
          gridTop + (squareSize / 3f),
          gridLeft + (squareSize / 3f),
          gridBottom - (squareSize / 3f),
          diagonalPaint
      );
    }

    // dimension + 1 horizontal and vertical line rectangles cover the outer border and every inner
    // line.
    for (int i = 0; i <= puzzleId.getPuzzleSpec().getDimension(); i++) {
      setRowRect(i);
      canvas.drawRect(tempRect, textPaint);
      setColumnRect(i);
      canvas.drawRect(tempRect, textPaint);
    }
  }

  /*
   * Redraws every initialDelay ms until duration runs out, so the tapped square blinks
   */
  private void scheduleHighlight(long initialDelay, long duration) {
    // Each call redraws and then reposts itself with duration reduced by initialDelay. With (200,
    // 3500), durations 3500, 3300, ..., 100 and then -100 each redraw once, for 19 redraws over
    // 3600 ms.
    invalidateAll();

    if (duration <= 0) {
      return;
    }

    postDelayed(() -> scheduleHighlight(initialDelay, duration - initialDelay), initialDelay);
  }

  private void drawSquares(Canvas canvas) {
    if (!loadedPuzzle.isPresent() || !gameState.isPresent()) {
      return;
    }

    Puzzle puzzle = loadedPuzzle.get();
    GameState state = gameState.get();
    Point selectedSquare = state.getSelectedSquare();
    final BooleanPreference hideInvalidNotes = BooleanPreference.HIDE_INVALID_NOTES;
    for (int i = 0; i < puzzle.getDimension(); i++) {
      for (int j = 0; j < puzzle.getDimension(); j++) {
        int bgColor;
        // The background color is only used to pick a readable text color; the selected square
        // counts as the selected-cell color.
        if (selectedSquare == null || !selectedSquare.equals(i, j)) {
          bgColor = theme.getBackgroundColor();
        } else {
          bgColor = color(R.color.cell_selected_color);
        }

        int piece = state.getPick(i, j);
        if (piece != 0) {
          // A pick of -1 is shown as "X".
          String pieceText = piece == -1 ? "X" : String.valueOf(piece);
          float newTextSize = squareSize / 2f;
          // Half the cell is the normal size; if that is below the minimum, 80% of the cell is
          // used instead.
          if (newTextSize < minTargetTextSize) {
            newTextSize = squareSize * 0.8f;
          }
          float originalTextSize = textPaint.getTextSize();
          textPaint.setTextSize(newTextSize);
          int originalColor = textPaint.getColor();
          Brush brush = BrushColor.fromColor(getContext(), state.getColor(i, j));
          // Black and white brushes are swapped for whichever of the primary and inverse colors
          // contrasts more with the background; other brushes keep their color.
          if (brush.getBrushColor() != BrushColor.BLACK
              && brush.getBrushColor() != BrushColor.WHITE) {
            textPaint.setColor(brush.getColorValue());
          } else {
            textPaint.setColor(mostContrasting(
                bgColor, color(R.color.brush_color_primary),
                color(R.color.brush_color_primary_inverse)));
          }

          textPaint.getTextBounds(pieceText, 0, pieceText.length(), tempRect);
          canvas.drawText(pieceText,
              gridLeft + (i + 0.5f) * squareSize - textPaint.measureText(pieceText) / 2
                  + lineThickness * (i + 1),
              gridTop + (j + 0.5f) * squareSize + tempRect.height() / 2f
                  + lineThickness * (j + 1), textPaint);
          textPaint.setTextSize(originalTextSize);
          textPaint.setColor(originalColor);
        } else {
          boolean[] allowedPicks = state.getAllowedPicks(i, j);
          textPaint.setColor(mostContrasting(
              bgColor, color(R.color.brush_color_primary),
              color(R.color.brush_color_primary_inverse)));
          ArrayList<String> strings = new ArrayList<>();
          // An "X" note is shown only when the puzzle has parks; with parks the numeric notes stop
          // at dimension - 1, because signum of a positive park count is 1.
          if (puzzle.getNumParks() > 0 && state.isMiniPickSet(i, j, -1) &&
              (!hideInvalidNotes.getValue() || allowedPicks[0])) {
            strings.add("X");
          }
          for (int k = 1; k <= puzzle.getDimension() - Integer.signum(puzzle.getNumParks());
              k++) {
            if (state.isMiniPickSet(i, j, k) && (!hideInvalidNotes.getValue() || allowedPicks[k])) {
              strings.add(String.valueOf(k));
            }
          }

          if (strings.size() > 0) {
            float originalTextSize = textPaint.getTextSize();
            // Note size is a fifth of the cell raised to the minimum, then capped at cell / 3.5;
            // for a 189 px cell that is between 37.8 and 54.
            float newTextSize = Math
                .min(squareSize / 3.5f, Math.max(squareSize / 5f, minMiniPickTextSize));
            textPaint.setTextSize(newTextSize);
            textPaint.getTextBounds("M", 0, 1, tempRect);
            float miniPickWidth = tempRect.width();
            // Notes per row is how many "M" widths fit in the cell; with 7 notes and 4 per row the
            // rows are "1234" and "567".
            int maxRow = (int) (squareSize / miniPickWidth);
            List<String> rows = new ArrayList<>((int) Math.ceil(strings.size() / (double) maxRow));
            String currentRow = "";
            int count = 0;
            for (String s : strings) {
              if (count > 0 && count % maxRow == 0) {
                rows.add(currentRow);
                currentRow = "";
              }
              currentRow += s;
              count++;
            }
            if (!currentRow.isEmpty()) {
              rows.add(currentRow);
            }
            float totalHeight = 0;
            for (String rowText : rows) {
              textPaint.getTextBounds(rowText, 0, rowText.length(), tempRect);
              totalHeight += tempRect.height();
            }
            totalHeight += miniPickLineSpacing * (rows.size() - 1);

            // The last row's baseline is placed totalHeight + squareSize / 10 below the cell's top
            // edge, and each earlier row is drawn one line height plus spacing higher, so the
            // block starts about a tenth of a cell from the top.
            float y = squareSize - totalHeight - squareSize / 10f;
            float startX =
                gridLeft + (squareSize + lineThickness) * i + lineThickness;
            float startY = gridTop + (squareSize + lineThickness) * (j + 1);
            for (int k = rows.size() - 1; k >= 0; k--) {
              String rowText = rows.get(k);
              textPaint.getTextBounds(rowText, 0, rowText.length(), tempRect);
              float textWidth = textPaint.measureText(rowText);
              float lineHeight = tempRect.height();

              canvas.drawText(
                  rowText,
                  startX + squareSize / 2f - textWidth / 2f,
                  startY - y,
                  textPaint);
              y += lineHeight + miniPickLineSpacing;
            }
            textPaint.setTextSize(originalTextSize);
          }
        }
      }
    }
  }

  private int color(int colorId) {
    return ContextCompat.getColor(getContext(), colorId);
  }

  /**
   * Returns the candidate with the highest contrast ratio against baseColor; ties keep the earlier
   * candidate, since later ones must be strictly greater.
   */
  private static int mostContrasting(int baseColor, int... colors) {
    double maxValue = 0;
    int color = 0;
    for (int nextColor : colors) {
      double contrast = ColorUtils.calculateContrast(nextColor, baseColor);
      if (contrast > maxValue) {
        maxValue = contrast;
        color = nextColor;
      }
    }
    return color;
  }

  /**
   * Inner cell bounds in pixels; with gridLeft 21, squareSize 189 and lineThickness 2, column 1
   * spans 21 + 189 + 4 = 214 to 403.
   */
  void computeSquareRect(int i, int j, Rect rect) {
    rect.set(
        gridLeft + i * squareSize + lineThickness * (i + 1),
        gridTop + j * squareSize + lineThickness * (j + 1),
        gridLeft + i * squareSize + squareSize + lineThickness * (i + 1),
        gridTop + j * squareSize + squareSize + lineThickness * (j + 1)
    );
  }

  private boolean isEditableSquare(int i, int j) {
    // With no initial entries every square is editable; otherwise only squares whose initial entry
    // is 0.
    return loadedPuzzle.isPresent() && (loadedPuzzle.get().getInitialEntries() == null ||
        loadedPuzzle.get().getInitialEntries()[i][j] == 0);
  }

  private boolean isPreview() {
    return mode == Mode.PREVIEW;
  }

  private void setSquareRect(int i, int j) {
    computeSquareRect(i, j, tempRect);
  }

  /**
   * Horizontal line i spans the full grid width and is lineThickness tall, starting after i cells
   * and i lines.
   */
  private void setRowRect(int i) {
    tempRect.set(
        gridLeft,
        gridTop + i * squareSize + lineThickness * i,
        gridRight,
        gridTop + i * squareSize + lineThickness * (i + 1)
    );
  }

  private void setColumnRect(int i) {
    tempRect.set(
        gridLeft + i * squareSize + lineThickness * i,
        gridTop,
        gridLeft + i * squareSize + lineThickness * (i + 1),
        gridBottom
    );
  }

  private void showPicker(Point position, boolean useXOffset) {
    if (!gameState.isPresent()) {
      return;
    }
    // The request carries the allowed picks for the square and this view as the listener, so the
    // picker reports back through select.
    SkyscrapersApplication.getBus().post(
        new PickerRequest.ShowRequest(
            puzzleId,
            pickerX(position),
            pickerY(position),
            useXOffset,
            this,
            gameState.get().getAllowedPicks(position.x, position.y)
        )
    );
  }

  /**
   * Dismiss the picker
   */
  private void dismissPicker() {
    SkyscrapersApplication.getBus().post(new PickerRequest.DismissRequest(puzzleId));
  }

  /**
   * Programmatically cancel the picker (e.g because we changed the selected square)
   */
  private void cancelPicker() {
    SkyscrapersApplication.getBus().post(new PickerRequest.CancelRequest(puzzleId));
  }

  /**
   * Applies a pick to this puzzle
   *
   * @param pick the selected pick
   */
  void applyPick(@NonNull Point selectedSquare, int pick, boolean toggleNotes) {
    if (!gameState.isPresent()) {
      return;
    }
    GameState state = gameState.get();
    int x = selectedSquare.x;
    int y = selectedSquare.y;

    // A zero pick clears in stages: first the entry (with an accessibility announcement), then the
    // notes, and only when both are empty does it deselect.
    if (pick == 0) {
      if (state.getPick(x, y) != 0) {
        state.pick(x, y, 0);
        announce(getResources().getString(R.string.a11y_square_cleared));
      } else if (state.hasMiniPick(x, y)) {
        state.clearMiniPicks(x, y);
      } else {
        clearSelection();
      }
    } else {
      // Note toggles keep the selection so several notes can be set in a row.
      if (toggleNotes) {
        state.miniPick(x, y, pick);
      } else {
        String msg;
        // Picking the value already in the square clears it; otherwise the value is entered, -1
        // being announced as a park.
        if (state.getPick(x, y) == pick) {
          state.pick(x, y, 0);
          msg = getResources().getString(R.string.a11y_square_cleared);
        } else {
          state.pick(x, y, pick);
          msg = getResources().getString(R.string.a11y_entered_x,
              pick == -1 ? getResources().getString(R.string.a11y_park)
                  : String.valueOf(pick));
        }

        announce(msg);
        clearSelection();
      }
    }
    invalidateAll();
    onGameStateChanged();
  }

  private void announce(String msg) {
    // Announcements are sent only while accessibility is enabled.
    if (accessibilityManager.isEnabled()) {
      announceForAccessibility(msg);
    }
  }

  private void clearSelection() {
    withState(this::resetSelection);
  }

  private void resetSelection(@NonNull GameState state) {
    // Hover is kept for keyboard use and cleared only in touch-offset mode, which is read before
    // the selection and its offset are cleared.
    if (isSelectionOffsetEnabled()) {
      state.setHoverSquare(null);
    }
    state.setSelectedSquare(null, null);
  }

  /**
   * @return the number of bookmarks in the puzzle
   */
  int getNumBookmarks() {
    // Without a state the count is 0.
    return mapState(GameState::getBookmarkCount).or(0);
  }

  /**
   * Adds a bookmark for the current state of this puzzle
   */
  void addBookmark() {
    withState(this::addBookmark);
  }

  private void addBookmark(GameState s) {
    s.addBookmark();
    onGameStateChanged();
  }

  /**
   * Removes a bookmark from the puzzle
   */
  void removeBookmark(int index) {
    withState(s -> removeBookmark(index, s));
  }

  private void removeBookmark(int index, @NonNull GameState s) {
    s.removeBookmark(index);
    onGameStateChanged();
  }

  /**
   * Updates a bookmark with the current state of the puzzle
   */
  void updateBookmark(int index) {
    withState(s -> updateBookmark(index, s));
  }

  private void updateBookmark(int index, @NonNull GameState s) {
    s.updateBookmark(index);
    onGameStateChanged();
  }

  /**
   * Applies a bookmark to the puzzle
   */
  void applyBookmark(int index) {
    withState(s -> applyBookmark(index, s));
  }

  private void applyBookmark(int index, GameState s) {
    s.applyBookmark(index);
    onGameStateChanged();
  }

  void redo() {
    withState(this::redo);
  }

  private void redo(GameState s) {
    s.redo();
    onGameStateChanged();
  }

  /**
   * @return {@code true} if can redo, {@code false} otherwise
   */
  boolean canRedo() {
    return mapState(GameState::canRedo).or(false);
  }

  /**
   * Fills in all minipicks
   */
  void fillAllMiniPicks() {
    withState(this::fillAllMiniPicks);
  }

  private void fillAllMiniPicks(GameState state) {
    state.setAllMiniPicks(true);
    onGameStateChanged();
  }

  /**
   * @return {@code true} if can undo, {@code false} otherwise
   */
  boolean canUndo() {
    return mapState(GameState::canUndo).or(false);
  }

  /**
   * Resets the puzzle in its entirety
   */
  boolean resetPuzzle() {
    if (!gameState.isPresent()) {
      return false;
    }
    // The picker is dismissed after a reset whatever reset returns.
    boolean wasReset = gameState.get().reset();
    onGameStateChanged();
    dismissPicker();
    return wasReset;
  }

  /**
   * Every public mutator goes through this helper, so all of them do nothing while no state is
   * loaded.
   */
  private void withState(@NonNull Consumer<GameState> consumer) {
    if (gameState.isPresent()) {
      consumer.accept(gameState.get());
    }
  }

  /**
   * Wraps against the highest index on both axes, since the grid is square.
   */
  private Point wrapPoint(int x, int y) {
    int[] wrapped = GridMath.wrap(
        x,
        y,
        puzzleId.getPuzzleSpec().getDimension() - 1,
        puzzleId.getPuzzleSpec().getDimension() - 1);
    return new Point(wrapped[0], wrapped[1]);
  }

  private <T> Optional<T> mapState(StateFunction<T> function) {
    if (gameState.isPresent()) {
      // A null result is treated like a missing state, so the caller's default applies.
      return Optional.fromNullable(function.apply(gameState.get()));
    } else {
      return Optional.absent();
    }
  }

  @Subscribe
  public void onZoomChanged(ZoomViewDrawEvent event) {
    if (!gameState.isPresent()) {
      return;
    }
    Point oldSelectedSquare = gameState.get().getSelectedSquare();
    if (oldSelectedSquare != null) {
      showPicker(oldSelectedSquare, canUseSelectionOffset());
    } else {
      cancelPicker();
    }
  }

  @Override
  public void select(int number, boolean toggleNotes) {
    cancelPicker();
    if (gameState.isPresent() && gameState.get().getSelectedSquare() != null) {
      applyPick(gameState.get().getSelectedSquare(), number, toggleNotes);
    }
  }
}
