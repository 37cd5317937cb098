/*
 * Supplies a RecyclerView with one badge per puzzle of a single PuzzleSpec, laid out as a grid of
 * `columns` cells. The constructor resolves colors and margin sizes once. onBindViewHolder hands
 * each position to bindBadge, which turns the index into a PuzzleId, colors the number by progress
 * from GameStateRepository, pads the cell by its place in the grid and loads the puzzle preview. A
 * tap on a card is forwarded to the Context given to the constructor, which must implement
 * PuzzleClickListener.
 */
package com.rallatia.skyscrapers.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.puzzle.GameStateRepository;
import com.rallatia.skyscrapers.puzzle.PuzzleId;
import com.rallatia.skyscrapers.puzzle.PuzzleSpec;
import com.rallatia.skyscrapers.puzzle.PuzzleView;

public final class PuzzleBadgeAdapter
    extends RecyclerView.Adapter<PuzzleBadgeAdapter.PuzzleBadgeViewHolder> {
  private final Context context;
  private final GameStateRepository progress;
  private final PuzzleSpec spec;
  /**
   * Set once from PuzzleSpec.getMaxPuzzleCount in the constructor, so the item count stays the
   * same for the adapter's lifetime.
   */
  private final int puzzleCount;
  /**
   * Width in pixels written into each item's layout params on every bind.
   */
  private final int cellSize;
  /**
   * Column count used to find which badges sit on an outer edge of the grid; it must be positive
   * or the modulo in bindBadge throws ArithmeticException.
   */
  private final int columns;
  private final int startedColor;
  private final int completeColor;
  private final int edgeMargin;
  private final int margin;

  /**
   * Implemented by the Context passed to the constructor; onPuzzleClicked casts to it on every
   * tap.
   */
  interface PuzzleClickListener {
    void onPuzzleSelected(PuzzleId puzzleId);
  }

  static final class PuzzleBadgeViewHolder extends RecyclerView.ViewHolder {
    final View itemView;
    final CardView cardView;
    final TextView numberText;
    final PuzzleView puzzleView;
    /**
     * Position this holder was last bound to, written as the final step of bindBadge.
     */
    int position;

    PuzzleBadgeViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      this.cardView = itemView.findViewById(R.id.card_view);
      this.numberText = itemView.findViewById(R.id.number_text);
      this.puzzleView = itemView.findViewById(R.id.puzzle_view);
    }
  }

  private String formatString(int res, Object... args) {
    return this.context.getString(res, args);
  }

  @Override
  public PuzzleBadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle_badge, parent, false);
    return new PuzzleBadgeViewHolder(view);
  }

  /**
   * Position is zero-based; the visible number and the accessibility text both use position + 1.
   */
  void bindBadge(PuzzleBadgeViewHolder holder, final int position) {
    final PuzzleId puzzleId = PuzzleId.create(this.spec, position);
    holder.numberText.setText(String.valueOf(position + 1));
    String description;
    // Completion is tested before started, so a puzzle that reports both gets the complete color
    // and the completed description.
    if (this.progress.isComplete(puzzleId)) {
      holder.numberText.setBackgroundColor(this.completeColor);
      description = this.formatString(R.string.a11y_puzzle_x_completed, position + 1);
    } else if (this.progress.isStarted(puzzleId)) {
      holder.numberText.setBackgroundColor(this.startedColor);
      description = this.formatString(R.string.a11y_puzzle_x_started, position + 1);
    } else {
      // The background has to be cleared because holders are recycled and may still carry a color
      // from an earlier position.
      holder.numberText.setBackground(null);
      description = this.formatString(R.string.a11y_puzzle_x_not_started, position + 1);
    }

    holder.cardView.setContentDescription(description);

    // Badges on the outer edges of the grid get the wider edge margin.
    int left = this.margin;
    // Example with columns = 4 and puzzleCount = 10: position 0 gets edge left and top, position 3
    // gets edge right and top, position 8 gets edge left, and positions 6 to 9 get edge bottom
    // because 6 >= 10 - 4, so cells with no badge below them also count as bottom edge.
    if (position % this.columns == 0) {
      left = this.edgeMargin;
    }
    int top = this.margin;
    if (position < this.columns) {
      top = this.edgeMargin;
    }
    int right = this.margin;
    if (position % this.columns == this.columns - 1) {
      right = this.edgeMargin;
    }
    int bottom = this.margin;
    if (position >= this.puzzleCount - this.columns) {
      bottom = this.edgeMargin;
    }
    holder.itemView.setPadding(left, top, right, bottom);
    // Changes the existing layout params object in place rather than setting a new one.
    holder.itemView.getLayoutParams().width = this.cellSize;
    holder.cardView.setCardBackgroundColor(
        ContextCompat.getColorStateList(holder.cardView.getContext(), R.color.cell_color));
    // The lambda captures this position's PuzzleId, so each bind replaces the listener a recycled
    // holder had before.
    holder.cardView.setOnClickListener(view -> this.onPuzzleClicked(puzzleId, view));
    holder.puzzleView.loadPuzzle(puzzleId);
    holder.puzzleView.refreshDrawableState();
    holder.position = position;
  }

  @Override
  public int getItemCount() {
    return this.puzzleCount;
  }

  /**
   * Throws ClassCastException if the constructor's Context does not implement PuzzleClickListener.
   */
  private void onPuzzleClicked(PuzzleId puzzleId, View view) {
    ((PuzzleClickListener) this.context).onPuzzleSelected(puzzleId);
  }

  @Override
  public void onBindViewHolder(PuzzleBadgeViewHolder holder, int position) {
    this.bindBadge(holder, position);
  }

  /**
   * Resources are read here once, so colors and margins come from the Context's configuration at
   * construction time.
   */
  PuzzleBadgeAdapter(
      Context context,
      GameStateRepository progress,
      PuzzleSpec spec,
      int cellSize,
      int columns) {
    this.context = context;
    this.spec = spec;
    this.progress = progress;
    this.cellSize = cellSize;
    this.columns = columns;
    this.puzzleCount = PuzzleSpec.getMaxPuzzleCount(spec);
    this.startedColor = ContextCompat.getColor(context, R.color.puzzleStarted);
    this.completeColor = ContextCompat.getColor(context, R.color.puzzleComplete);
    this.edgeMargin = context.getResources().getDimensionPixelSize(R.dimen.puzzle_badge_edge_margin);
    this.margin = context.getResources().getDimensionPixelSize(R.dimen.puzzle_badge_margin);
  }
}
