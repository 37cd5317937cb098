package com.rallatia.skyscrapers.puzzle

/** A spec like this one with the given values changed. */
fun PuzzleSpec.copy(
    dimension: Int = this.dimension,
    numParks: Int = this.numParks,
    diagonal: Boolean = isDiagonal,
): PuzzleSpec = PuzzleSpecUtil.copy(this, dimension, numParks, diagonal)
