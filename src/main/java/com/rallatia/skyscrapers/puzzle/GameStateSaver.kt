package com.rallatia.skyscrapers.puzzle

import androidx.collection.ArrayMap
import com.google.common.util.concurrent.ExecutionSequencer
import com.google.common.util.concurrent.MoreExecutors
import com.rallatia.skyscrapers.SkyscrapersApplication
import extensions.Futures
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asDeferred
import kotlinx.coroutines.guava.asListenableFuture
import util.Logger

object GameStateSaver {

    /**
     * Runs queued save tasks one after another in submission order, so database writes never
     * overlap.
     */
    private val saveExecutor = ExecutionSequencer.create()

    /** Map of states that have been changed and are due for saving */
    private val pendingStates: MutableMap<PuzzleId, GameState> =
        Collections.synchronizedMap(ArrayMap<PuzzleId, GameState>())

    /**
     * SupervisorJob keeps one failed save from cancelling the scope for later saves.
     */
    private val scopeLazy = lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    private val scope get() = scopeLazy.value

    private val databaseLazy = lazy {
        GameStateRepository(SkyscrapersApplication.getContext())
    }
    private val database get() = databaseLazy.value

    /**
     * Saves the given state for the given id.
     *
     *
     * Note that multiple saves for the same game id will get merged. So for example, if the game
     * state changes,
     * and then changes again before the original state can be persisted, then both states will be
     * batched together. The end result will be the one from the last state change.
     */
    fun save(state: GameState?, id: PuzzleId) {
        if (state == null) {
            return
        }
        val copy = state.copy()
        // put replaces any state still queued for this id, so only the newest state is written.
        val replaced = pendingStates.put(id, copy)
        val lastMove = copy.getLastMoveDescription()
        val queueMessage =
            if (replaced == null) ""
            else " replacing another queued game state (last move was " + replaced
                .getLastMoveDescription()
        Logger.info("Start saving puzzle $id, lastMove=$lastMove$queueMessage")
        // Every call schedules a task. The first task to run takes the pending state, and later
        // tasks for the same id find nothing and skip the write.
        saveInBackground(id)
    }

    private fun saveInBackground(id: PuzzleId) {
        var stateToSave: GameState? = null
        val backgroundExecutor = MoreExecutors.directExecutor()
        val loadOperation = saveExecutor.submitAsync({
                                               scope.async {
                                                   // The removal happens inside the sequenced task, so
                                                   // a state queued after this point is saved by a
                                                   // later task.
                                                   stateToSave = pendingStates.remove(id)
                                                   if (stateToSave != null) {
                                                       database.saveGameState(stateToSave!!, id)
                                                   }
                                               }.asListenableFuture()
                                           }, backgroundExecutor::execute)
        val wrappedFuture = loadOperation.asDeferred().asListenableFuture()
        Futures.addCallback(
            wrappedFuture, {
                // This also runs when the task found no pending state to write.
                Logger.info("Successfully saved puzzle $id")
            },
            {
                Logger.error(it, "Failed to save puzzle $id")
            }
        )
    }
}
