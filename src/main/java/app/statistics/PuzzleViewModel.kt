/*
 * Keeps solve statistics (count and average, shortest and longest time) for the puzzle spec picked
 * on screen, and exposes them with that spec as one StateFlow. onEvent only edits the spec. The
 * collector set up in init sees each distinct spec and runs updateSolveStats for it, one at a
 * time. Each run reads the saved games, which are loaded once, keeps the solved games of that
 * spec, and writes either placeholder values or formatted times back into the state.
 */
package app.statistics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rallatia.skyscrapers.SkyscrapersApplication
import com.rallatia.skyscrapers.puzzle.GameStateRepository
import com.rallatia.skyscrapers.puzzle.copy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlin.math.roundToLong

import util.DurationFormat.format as formatSecondsPretty

class PuzzleViewModel : ViewModel() {
    private val app = SkyscrapersApplication.getInstance()
    /**
     * The repository provides the saved games and decides, through isComplete, which of them count
     * as solved.
     */
    private val repository = GameStateRepository(app)

    /**
     * Holds the input (spec) and the results (stats, isLoading) together, and only this class
     * writes to it.
     */
    private val mutableState = MutableStateFlow(PuzzleState())

    val state = mutableState.asStateFlow()

    // Saved games are loaded once and shared by every stats update.
    private val loadJob = viewModelScope.async(Dispatchers.IO) {
        repository.getSavedGames()
    }

    init {
        // The initial spec also triggers this. distinctUntilChanged skips the isLoading and stats
        // updates, so only a real spec change recomputes. Each update is waited for, so an older
        // one can't finish after a newer one and overwrite its stats.
        mutableState.map { it.spec }.distinctUntilChanged().onEach {
            updateSolveStats().join()
        }.launchIn(viewModelScope)
    }

    /**
     * Returns the launched Job so the collector in init can wait for it to end.
     */
    private fun updateSolveStats() = viewModelScope.launch(Dispatchers.Default) {
        // The spec is captured at launch. A later change starts its own update once this one ends.
        val spec = state.value.spec
        // Set before awaiting loadJob, so the first run shows loading while the games are still
        // being read.
        mutableState.update {
            it.copy(isLoading = true)
        }
        val savedGames = loadJob.await().mapNotNull {
            val gameState = it.gameState
            val puzzleId = it.puzzleId
            // A game is dropped if it has no state or id, belongs to another spec, isn't complete,
            // or has no positive duration.
            if (gameState == null || puzzleId == null) return@mapNotNull null
            if (puzzleId.puzzleSpec != spec) return@mapNotNull null
            if (!repository.isComplete(puzzleId)) return@mapNotNull null
            if (gameState.durationInSeconds <= 0L) return@mapNotNull null
            it
        }

        // With nothing left, min() and max() would throw, so placeholders are written and the run
        // ends here.
        if (savedGames.isEmpty()) {
            mutableState.update {
                it.copy(
                    hasStats = false,
                    isLoading = false,
                    solveCount = 0,
                    averageTime = "-",
                    minTime = "-",
                    maxTime = "-",
                )
            }
            return@launch
        }

        // Example: durations 30, 45 and 61 give an average of 45.33, shown as 45, with min 30 and
        // max 61.
        val averageSolveTime = savedGames.map { it.gameState.durationInSeconds }.average()
        val minSolveTime = savedGames.map { it.gameState.durationInSeconds }.min()
        val maxSolveTime = savedGames.map { it.gameState.durationInSeconds }.max()

        mutableState.update {
            it.copy(
                hasStats = true,
                isLoading = false,
                solveCount = savedGames.size,
                averageTime = formatSecondsPretty(averageSolveTime.roundToLong()),
                minTime = formatSecondsPretty(minSolveTime),
                maxTime = formatSecondsPretty(maxSolveTime),
            )
        }
    }

    /**
     * Each event changes one field of the spec and keeps the others, so the new spec goes to the
     * collector in init. If the new value equals the old one, the spec is unchanged and nothing is
     * recomputed.
     */
    fun onEvent(event: PuzzleEvent) {
        when(event) {
            is PuzzleEvent.SetDimension -> {
                mutableState.update {
                    it.copy(
                        spec = it.spec.copy(dimension = event.dimension)
                    )
                }
            }
            is PuzzleEvent.SetDiagonal -> {
                mutableState.update {
                    it.copy(
                        spec = it.spec.copy(diagonal = event.diagonal)
                    )
                }
            }
            is PuzzleEvent.SetNumParks -> {
                // Here numParks is only ever set to 1 or 0.
                mutableState.update {
                    it.copy(
                        spec = it.spec.copy(numParks = if (event.enabled) 1 else 0)
                    )
                }
            }
        }
    }

}
