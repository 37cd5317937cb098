/*
 * Defines the tokens a puzzle cell can hold: four shared marker instances, plus top and left clue
 * tokens that each carry an int value.
 */
package com.rallatia.skyscrapers.puzzle;

interface CellToken {

  /**
   * The marker tokens have no fields, so only identity tells them apart.
   */
  CellToken UNKNOWN = new CellToken() {};
  CellToken EMPTY = new CellToken() {};
  CellToken BLOCKED = new CellToken() {};
  CellToken CORNER = new CellToken() {};

  final class TopClue implements CellToken {

    private final int value;

    TopClue(int value) {
      this.value = value;
    }
  }

  final class LeftClue implements CellToken {

    private final int value;

    LeftClue(int value) {
      this.value = value;
    }
  }
}
