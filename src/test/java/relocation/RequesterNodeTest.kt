/*
 * Checks that bringIntoView scrolls the parent only while the node is attached, and by just enough
 * to show the node or the given part of it.
 */
package relocation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class RequesterNodeTest {
    @Test
    fun aRequestScrollsTheParentToTheNodeOrItsPart() = runBlocking {
        val requester = RequesterImpl()
        val parent = ScrollingParent(IntSize(100, 100))
        val node = RequesterNode(requester)
        node.parent = parent
        node.coordinates = NodeCoordinates(IntSize(50, 40), Offset(0f, 300f))
        requester.bringIntoView()
        assertEquals(0f, parent.scroll.x)

        node.onAttach()
        requester.bringIntoView()
        // The node spans y 300 to 340, so 340 minus the 100-high viewport gives 240.
        assertEquals(Offset(0f, 240f), parent.scroll)
        requester.bringIntoView(Rect(10f, 0f, 20f, 10f))
        assertEquals(Offset(0f, 240f), parent.scroll)
        requester.bringIntoView(Rect(0f, -250f, 10f, -200f))
        // This part spans y 50 to 100, above the view, so the scroll goes to 50.
        assertEquals(Offset(0f, 50f), parent.scroll)

        node.onDetach()
        requester.bringIntoView()
        assertEquals(Offset(0f, 50f), parent.scroll)
    }
}
