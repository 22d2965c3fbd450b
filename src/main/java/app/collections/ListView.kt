/*
 * Defines a read-only list interface whose private sub-list class views a slice of a source list
 * without copying. Each index is shifted by a fixed offset after a bounds check.
 */
package app.collections

import app.util.checkBoundsIndexes
import app.util.checkIndexBounds

interface ListView<out E> : List<E> {
	/**
	 * Readonly, view-only equivalent of [java.util.List.subList]
	 */
	private class SubListView<E>(private val source: ListView<E>, private val offset: Int, endIndex: Int) : AbstractList<E>(), ListView<E> {
		init {
			checkBoundsIndexes(offset, endIndex, source.size)
		}

		override val size: Int = endIndex - offset

		override fun get(index: Int): E {
			checkIndexBounds(index, size)
			return source[offset + index]
		}

		override fun subList(fromIndex: Int, toIndex: Int): List<E> {
			checkBoundsIndexes(fromIndex, toIndex, size)
			// Nested views point at the original source with offsets added together, so subList(1,
			// 3) of a view at offset 2 reads source[3] and source[4].
			return SubListView(source, offset + fromIndex, offset + toIndex)
		}
	}
}
