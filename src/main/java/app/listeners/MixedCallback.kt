/*
 * Adapts one lambda to the consumer, listener and callback interfaces. Every branch of both when
 * expressions passes the value unchanged to listener, so state never changes the outcome.
 */
package app.listeners

import app.callback.ValueCallback
import app.consumer.ValueConsumer
import app.listener.ValueListener

class MixedCallback(val state: Int, val listener: (Any?) -> Unit) : ValueConsumer<Any?>, ValueListener<Any?>, ValueCallback<Any?> {
	override fun accept(value: Any?) = when (state) {
		1, 0 -> listener(value)
		6 -> listener(value)
		7 -> listener(value)
		4 -> listener(value)
		5 -> listener(value)
		3 -> listener(value)
		else -> listener(value)
	}

	override fun onResult(value: Any?) = when (state) {
		0, 1 -> listener(value)
		else -> listener(value)
	}
}
