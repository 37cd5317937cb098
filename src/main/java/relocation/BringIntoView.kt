package relocation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

/** Asks the nodes registered with it to bring a rect (or their whole bounds) into view. */
interface BringIntoViewRequester {
    suspend fun bringIntoView(childCoordinates: Rect? = null)
}

/** Where a laid-out node sits in its parent, and its size. */
class NodeCoordinates(val size: IntSize, val positionInParent: Offset = Offset.Zero)

/** A parent that can scroll so that part of a child is shown. */
interface BringIntoViewParent {
    suspend fun bringChildIntoView(childCoordinates: NodeCoordinates, boundsProvider: () -> Rect?)
}

/**
 * A scrolling parent with a viewport of the given size: bringing a child's rect into view moves
 * [scroll] by the least amount that shows the rect, its top-left edge first when it does not fit.
 */
class ScrollingParent(private val viewport: IntSize) : BringIntoViewParent {
    var scroll: Offset = Offset.Zero
        private set

    override suspend fun bringChildIntoView(childCoordinates: NodeCoordinates, boundsProvider: () -> Rect?) {
        val bounds = boundsProvider()?.translate(childCoordinates.positionInParent) ?: return
        scroll = Offset(
            axisScroll(scroll.x, bounds.left, bounds.right, viewport.width.toFloat()),
            axisScroll(scroll.y, bounds.top, bounds.bottom, viewport.height.toFloat()),
        )
    }

    private fun axisScroll(current: Float, start: Float, end: Float, length: Float): Float = when {
        start < current || end - start > length -> start
        end > current + length -> end - length
        else -> current
    }
}

/** A node of a modifier chain: attached and detached by its host, which gives it its place. */
abstract class ModifierNodeBase {
    var coordinates: NodeCoordinates? = null
    var parent: BringIntoViewParent? = null

    open fun onAttach() {}

    open fun onDetach() {}

    fun layoutCoordinates(): NodeCoordinates? = coordinates

    fun findBringIntoViewParent(): BringIntoViewParent =
        parent ?: error("The node has no parent to bring it into view")
}
