/*
 * Checks TrieIterator on hand-built tries whose leaves hold consecutive integers: forward to the
 * end, backward across a leaf boundary, then again after reset onto a bigger trie.
 */
package immutable.trie

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class TrieIteratorTest {
    /** A trie of height 2 holding 0 until [size]: leaves of 32 under one root. */
    private fun trie(size: Int): Array<Any?> =
        Array((size + 31) / 32) { leaf -> Array<Any?>(32) { i -> leaf * 32 + i } }

    @Test
    fun walksAcrossLeavesBothWaysAndResets() {
        val iterator = TrieIterator<Int>(trie(40), 30, 40, 2)
        assertEquals((30 until 40).toList(), (30 until 40).map { iterator.next() })
        assertFalse(iterator.hasNext())
        // As in a ListIterator, previous first returns 39, the last value next gave.
        assertEquals((39 downTo 25).toList(), (39 downTo 25).map { iterator.previous() })

        iterator.reset(trie(70), 64, 70, 2)
        assertEquals(64, iterator.next())
        assertEquals(64, iterator.previous())
        assertEquals(63, iterator.previous())
    }
}
