/*
 * Keeps a shared, fixed list of cell tokens in index order, and holds a puzzle view and a game
 * state per instance.
 */
package com.rallatia.skyscrapers.puzzle;

import com.google.common.collect.ImmutableList;

import java.util.List;

final class TileSet {

  private static final List ALL_TILES;

  private final PuzzleView view;
  private final GameState state;

  TileSet(PuzzleView view, GameState state) {
    this.view = view;
    this.state = state;
  }

  static {
    // Order gives indices: UNKNOWN 0, EMPTY 1, LeftClue(i) at i+1, CORNER 11, TopClue(i) at 11+i,
    // BLOCKED 21, 22 entries in all.
    ImmutableList.Builder<CellToken> builder = ImmutableList.builder();
    builder.add(CellToken.UNKNOWN);
    builder.add(CellToken.EMPTY);
    for (int i = 1; i <= 9; i++) {
      builder.add(new CellToken.LeftClue(i));
    }
    builder.add(CellToken.CORNER);
    for (int i = 1; i <= 9; i++) {
      builder.add(new CellToken.TopClue(i));
    }
    builder.add(CellToken.BLOCKED);
    ALL_TILES = builder.build();
  }
}
