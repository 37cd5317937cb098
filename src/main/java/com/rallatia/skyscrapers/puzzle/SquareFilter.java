/*
 * A Guava predicate that accepts a board square when PuzzleFragment reports it empty in the held
 * game state. Each item passed in must be a PuzzleItem.Square, or the cast fails.
 */
package com.rallatia.skyscrapers.puzzle;

import com.google.common.base.Predicate;

public final class SquareFilter implements Predicate {
   public final GameState gameState;

   public SquareFilter(GameState gameState) {
      this.gameState = gameState;
   }

   @Override
   public final boolean apply(Object item) {
      return PuzzleFragment.isSquareEmpty(this.gameState, (PuzzleItem.Square) item);
   }
}
