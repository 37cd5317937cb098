package immutable.trie

/** A list iterator over positions 0 until [size], starting at [index]. */
abstract class BaseTrieIterator<out T>(var index: Int, var size: Int) : ListIterator<T> {
    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}

/** The 5-bit segment of [index] that starts at bit [shift]: the slot at one level of the trie. */
internal fun indexSegment(index: Int, shift: Int): Int = (index shr shift) and 0x1F
