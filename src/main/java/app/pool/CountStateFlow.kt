/*
 * Presents an Int shared flow, with one replay slot and oldest-dropping overflow, as a StateFlow.
 * The value getter reads from the flow's buffer while holding the flow's lock.
 */
package app.pool

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

class CountStateFlow(initialValue: Int) : SharedFlowImpl<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), StateFlow<Int> {

	override val value: Int
		get() = synchronized(this) {
			val localBuffer = B!!
			val tail = (C + (q() + E - C).toInt() - 1L).toInt()
			// Masking with size - 1 wraps the index only when the buffer length is a power of two.
			val mask = localBuffer.size - 1
			localBuffer[tail and mask] as Int
		}

	init {
		d(initialValue)
	}
}
