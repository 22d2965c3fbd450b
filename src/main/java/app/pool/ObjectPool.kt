/*
 * Pools slot objects in a growable array and hands out the next slot whose allocate accepts,
 * counting how many are in use. acquire and release change slots, inUse and nextIndex under the
 * pool's monitor. They then move the count in the lazily created flow up or down by one outside
 * that lock.
 */
package app.pool

import kotlin.coroutines.resume

abstract class ObjectPool<S : Slot<*>> {

	var slots: Array<S?>? = null
	var inUse = 0
	var nextIndex = 0

	private var countFlow: CountStateFlow? = null

	abstract fun createSlots(): Array<S?>

	abstract fun createSlot(): S

	fun getCountFlow(): CountStateFlow = synchronized(this) {
		countFlow ?: run {
			val flow = CountStateFlow(inUse)
			countFlow = flow
			flow
		}
	}

	fun acquire(): S {
		var slot: S
		val visualCountFlow: CountStateFlow?
		synchronized(this) {
			var localSlots = slots
			if (localSlots == null) {
				localSlots = createSlots()
				slots = localSlots
			} else if (inUse >= localSlots.size) {
				// When every slot is taken the array doubles, for example from 4 to 8, and the
				// loop below fills the new null entries with createSlot.
				localSlots = localSlots.copyOf(localSlots.size shl 1)
				slots = localSlots
			}

			var index = nextIndex
			// Scans circularly from nextIndex and stops only when some slot's allocate accepts
			// this pool.
			while (true) {
				val current = localSlots[index]
				slot = current ?: createSlot().also { localSlots[index] = it }
				index++
				if (index >= localSlots.size) {
					index = 0
				}
				if (slot.allocate(this)) break
			}
			nextIndex = index
			inUse++
			visualCountFlow = countFlow
		}
		// Emits the last replayed count plus one
		visualCountFlow?.let { flow ->
			synchronized(flow) {
				val localBuffer = flow.B!!
				val tail = (flow.C + (flow.q() + flow.E - flow.C).toInt() - 1L).toInt()
				val mask = localBuffer.size - 1
				val lastValue = localBuffer[tail and mask] as Int
				flow.d(lastValue + 1)
			}
		}
		return slot
	}

	fun release(s: S) {
		val visualCountFlow: CountStateFlow?
		val resumes = synchronized(this) {
			inUse--
			visualCountFlow = countFlow
			// Once the pool is empty, the next scan starts again at index zero.
			if (inUse == 0) nextIndex = 0
			s.free(this)
		}
		// Continuations returned by free are resumed only after the pool's lock is released.
		resumes.forEach { it?.resume(Unit) }
		// Emits the last replayed count minus one
		visualCountFlow?.let { flow ->
			synchronized(flow) {
				val localBuffer = flow.B!!
				val tail = (flow.C + (flow.q() + flow.E - flow.C).toInt() - 1L).toInt()
				val mask = localBuffer.size - 1
				val lastValue = localBuffer[tail and mask] as Int
				flow.d(lastValue - 1)
			}
		}
	}
}
