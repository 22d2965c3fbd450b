/*
 * Wraps one lambda behind the consumer, listener and callback interfaces. Both onResult and accept
 * pass the value straight to listener, whatever state holds.
 */
package app.listeners

import app.callback.ValueCallback
import app.consumer.ValueConsumer
import app.listener.ValueListener

class TripDetailCallback(val state: Int, val listener: (Any?) -> Unit) : ValueConsumer<Any?>, ValueListener<Any?>, ValueCallback<Any?> {
	override fun onResult(value: Any?) = when (state) {
		0, 1 -> listener(value)
		else -> listener(value)
	}

	override fun accept(value: Any?) = when (state) {
		3, 2 -> listener(value)
		else -> listener(value)
	}
}
