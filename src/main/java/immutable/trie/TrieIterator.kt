/*
 * Iterates forward and backward over a trie's elements between start and end. It keeps the chain
 * of nodes from the root to the current leaf in path, so each step reads only the leaf. When a
 * step moves the index across a leaf boundary, adjustPath refills just the levels whose slot
 * changed. reset points the same iterator at another trie, reusing path when it is large enough.
 */
package immutable.trie

import java.util.NoSuchElementException

class TrieIterator<out T>(root: Array<Any?>, start: Int, end: Int, private var height: Int) :
        BaseTrieIterator<T>(start, end) {

    /**
     * path[0] is the root and path[height-1] is the leaf holding the element at index.
     */
    private var path = arrayOfNulls<Any?>(height)
    private var atEnd: Boolean

    init {
        atEnd = start == end
        path[0] = root
        fillPath(start - if (atEnd) 1 else 0, 1)
    }

    private fun currentValue(): T {
        val offset = index and 0x1F
        return (path[height-1] as Array<T>)[offset]
    }

    private fun fillPath(index: Int, level: Int) {
        var i = (height - level) * 5
        for (d in level..height - 1) {
            path[d] = (path[d-1] as Array<Any?>)[indexSegment(index,i)]
            i = i - 5
        }
    }

    /**
     * After the index moved by one, the deepest levels whose segment of the index now
     * equals [shift] have wrapped around; refills the path entries for those levels.
     */
    private fun adjustPath(shift: Int) {
        // Example with height 2: next() moving from 31 to 32 finds segment 0 at shift 0 and 1 at
        // shift 5, so i is 5, d is 0, and path[1] is refilled from root slot 1.
        var i = 0
        while (indexSegment(index,i) == shift) {
            i = i + 5
        }
        if (i > 0) {
            val d = height-1 - i / 5
            fillPath(index, d+1)
        }
    }

    fun reset(root: Array<Any?>, start: Int, end: Int, height: Int) {
        index = start
        size = end
        this.height = height
        if (path.size < height) {
            path = arrayOfNulls(height)
        }
        path[0] = root
        atEnd = (start == end)
        fillPath(start - if (atEnd) 1 else 0, 1)
    }

    override fun next(): T {
        if (hasNext()) {
            val value = currentValue()
            index = index + 1
            // Reaching size leaves path on the last leaf, so a following previous() only needs to
            // clear atEnd.
            if (index == size) {
                atEnd = true
            } else {
                adjustPath(0x00)
            }
            return value
        } else {
            throw NoSuchElementException()
        }
    }

    override fun previous(): T {
        if (hasPrevious()) {
            index = index - 1
            if (atEnd) {
                atEnd = false
            } else {
                adjustPath(0x1F)
            }
            return currentValue()
        } else {
            throw NoSuchElementException()
        }
    }
}
