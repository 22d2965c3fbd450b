/*
 * Walks a trie of 32-slot arrays in both directions. path holds one node for each level on the way
 * from the root (path[0]) to the current leaf (path[levels-1]), and next and previous refill only
 * the levels whose 5-bit index chunk changed. isEndOfRange marks index == size, where the path
 * still points at the last leaf.
 */
package persistent.iterator

import java.util.NoSuchElementException

class TrieIterator<E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    var levels: Int
) : PersistentVectorIterator<E>(index, size) {

    var path = arrayOfNulls<Any>(levels)

    var isEndOfRange = index == size

    init {
        path[0] = root
        fillPath(index - (if (isEndOfRange) 1 else 0), 1)
    }

    @Suppress("UNCHECKED_CAST")
    fun currentElement(): E {
        // The low five bits of index select the slot in the leaf.
        val indexInLeaf = index and 0b11111
        return (path[levels - 1] as Array<E>)[indexInLeaf]
    }

    // Descends from startLevel to the leaf, following the 5-bit index chunks
    fun fillPath(index: Int, startLevel: Int) {
        // Example with levels 3, startLevel 1 and index 1000: shift 10 picks slot 0 and shift 5
        // picks slot 31, leaving slot 8 for currentElement.
        var shift = (levels - startLevel) * 5
        for (level in startLevel..levels - 1) {
            val focus = (path[level - 1] as Array<Any?>)[index shr shift and 0b11111]
            path[level] = focus
            shift -= 5
        }
    }

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val element = currentElement()
        ++index
        // At the end the path is left on the last leaf, so previous can return that element
        // without refilling it.
        if (index == size) {
            isEndOfRange = true
            return element
        }

        // Counts the trailing zero chunks to see how many levels rolled over. Index 32 gives shift
        // 5 and refills only the leaf, while 1024 with three levels gives shift 10 and refills
        // levels 1 and 2.
        var shift = 0
        while (((index shr shift) and 0b11111) == 0) {
            shift += 5
        }

        if (shift > 0) {
            fillPath(index, levels - 1 - shift / 5 + 1)
        }
        return element
    }

    override fun previous(): E {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        --index
        if (isEndOfRange) {
            isEndOfRange = false
            return currentElement()
        }

        var shift = 0
        // Chunks that are all ones mean the index has moved back into an earlier node; for example
        // index 31 gives shift 5 and refills the leaf.
        while (((index shr shift) and 0b11111) == 0b11111) {
            shift += 5
        }

        if (shift > 0) {
            fillPath(index, levels - 1 - shift / 5 + 1)
        }
        return currentElement()
    }
}
