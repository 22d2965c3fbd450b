/*
 * Mutable list iterator over a PersistentVectorBuilder. Reads go through a TrieIterator for
 * positions covered by the builder's z buffer, and directly to the builder's A array for the
 * remaining positions. Each mutation is made through the builder, then the iterator records
 * builder.m() again, clears lastIndex and rebuilds its trie view in refreshRoot. Every call first
 * checks that builder.m() still matches the recorded value, so a change made to the builder
 * elsewhere makes the next call throw ConcurrentModificationException.
 */
package persistent.iterator

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class PersistentVectorMutableIterator<T>(
    val builder: PersistentVectorBuilder<T>,
    index: Int
) : PersistentVectorIterator<T>(index, builder.d()), MutableListIterator<T> {
    var expectedModCount = builder.m()

    /**
     * -1 means there is no element for set or remove; next and previous set it, while add and
     * remove clear it, so two removes in a row throw IllegalStateException.
     */
    var lastIndex = -1

    var trieIterator: TrieIterator<out T>? = null

    init {
        refreshRoot()
    }

    fun checkModCount() {
        if (expectedModCount != builder.m()) {
            throw ConcurrentModificationException()
        }
    }

    /**
     * Inserts at the cursor and moves past the new element, so a following previous() would return
     * it.
     */
    override fun add(element: T) {
        checkModCount()
        builder.add(index, element)
        ++index
        size = builder.d()
        expectedModCount = builder.m()
        lastIndex = -1
        refreshRoot()
    }

    fun refreshRoot() {
        val buffer = builder.z
        if (buffer == null) {
            trieIterator = null
            return
        }

        // Elements before this index live in the trie, the rest in the tail
        val rootSize = (builder.d() - 1) and 0b11111.inv()

        // A cursor past the trie range is clamped so the trie iterator sits at its end; with
        // rootSize 64 and index 66 it is set to 64, and reads then come from A.
        val actualIndex = if (index > rootSize) {
            rootSize
        } else {
            index
        }

        // Each level consumes five index bits, matching the shifts in TrieIterator.fillPath; for
        // example x = 5 gives height 2.
        val height = builder.x / 5 + 1
        // Reuses the existing trie iterator by resetting it in place, and grows its path array
        // only when it is too short for the new height.
        val localTrieIterator = trieIterator
        if (localTrieIterator == null) {
            trieIterator = TrieIterator(buffer, actualIndex, rootSize, height)
        } else {
            localTrieIterator.index = actualIndex
            localTrieIterator.size = rootSize
            localTrieIterator.levels = height

            if (localTrieIterator.path.size < height) {
                localTrieIterator.path = arrayOfNulls(height)
            }
            localTrieIterator.path[0] = buffer
            // At the end of the range the path is filled for the last index, so it leads to an
            // existing leaf; for example rootSize 64 fills the path for 63.
            val isEndOfRange = actualIndex == rootSize
            localTrieIterator.isEndOfRange = isEndOfRange
            localTrieIterator.fillPath(actualIndex - (if (isEndOfRange) 1 else 0), 1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        checkModCount()
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        lastIndex = index
        val localTrieIterator = trieIterator
        val tail = builder.A
        if (localTrieIterator == null) {
            return tail[index++] as T
        }
        return if (localTrieIterator.hasNext()) {
            ++index
            localTrieIterator.next()
        } else {
            tail[index++ - localTrieIterator.size] as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        checkModCount()
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        lastIndex = index - 1
        val localTrieIterator = trieIterator
        val tail = builder.A
        if (localTrieIterator == null) {
            return tail[--index] as T
        }
        return if (index > localTrieIterator.size) {
            tail[--index - localTrieIterator.size] as T
        } else {
            --index
            localTrieIterator.previous()
        }
    }

    override fun remove() {
        checkModCount()
        if (lastIndex != -1) {
            builder.g(lastIndex)
            // After next, lastIndex is index - 1, so the cursor steps back and the following
            // element is not skipped; after previous the two are equal and the cursor stays.
            if (lastIndex < index) index = lastIndex
            size = builder.d()
            expectedModCount = builder.m()
            lastIndex = -1
            refreshRoot()
        } else {
            throw IllegalStateException()
        }
    }

    /**
     * lastIndex is kept, so set may be repeated, but the trie view is rebuilt so it reads the
     * builder's state after the write.
     */
    override fun set(element: T) {
        checkModCount()
        if (lastIndex != -1) {
            builder.set(lastIndex, element)
            expectedModCount = builder.m()
            refreshRoot()
        } else {
            throw IllegalStateException()
        }
    }
}
