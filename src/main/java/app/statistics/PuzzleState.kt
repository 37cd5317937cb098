package app.statistics

import com.rallatia.skyscrapers.puzzle.PuzzleSpec

/** What the statistics screen shows for the chosen puzzle type. */
data class PuzzleState(
    val spec: PuzzleSpec = PuzzleSpec(4, 0, false),
    val isLoading: Boolean = true,
    val hasStats: Boolean = false,
    val solveCount: Int = 0,
    val averageTime: String = "-",
    val minTime: String = "-",
    val maxTime: String = "-",
)

/** What the user changes on the statistics screen. */
sealed class PuzzleEvent {
    data class SetDimension(val dimension: Int) : PuzzleEvent()
    data class SetDiagonal(val diagonal: Boolean) : PuzzleEvent()
    data class SetNumParks(val enabled: Boolean) : PuzzleEvent()
}
