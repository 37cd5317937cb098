/*
 * Passes a bring-into-view request to each registered node in turn, waiting for each one to
 * finish.
 */
package relocation

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect

internal class RequesterImpl : BringIntoViewRequester {
    val responders = mutableVectorOf<RequesterNode>()

    override suspend fun bringIntoView(childCoordinates: Rect?) {
        responders.forEach {
            it.performBringIntoView(childCoordinates)
        }
    }
}
