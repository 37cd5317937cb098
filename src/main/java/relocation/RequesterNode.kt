/*
 * A modifier node that adds itself to a RequesterImpl's responders while attached and removes
 * itself on detach. It answers that requester's calls by asking the nearest bring-into-view parent
 * to show this node's bounds. Other requester types are stored but never registered with.
 */
package relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.unit.toSize

class RequesterNode(
    private var requester: BringIntoViewRequester
) : ModifierNodeBase() {

    private fun unregisterFromRequester() {
        (requester as? RequesterImpl)?.responders?.remove(this)
    }

    override fun onAttach() {
        setRequester(requester)
    }

    override fun onDetach() {
        unregisterFromRequester()
    }

    suspend fun performBringIntoView(childCoordinates: Rect?) {
        val layoutParent = findBringIntoViewParent()
        // If the node has no layout coordinates, the request is dropped.
        val coordinates = layoutCoordinates() ?: return
        // Without an explicit rect, the whole bounds of this node are brought into view.
        layoutParent.bringChildIntoView(coordinates) { childCoordinates ?: layoutCoordinates()?.let { it.size.toSize().toRect() } }
    }

    fun setRequester(requester: BringIntoViewRequester) {
        // Leaving the old requester first means the node is never registered twice, even when
        // onAttach passes in the same requester.
        unregisterFromRequester()
        (requester as? RequesterImpl)?.responders?.add(this)
        this.requester = requester
    }
}
