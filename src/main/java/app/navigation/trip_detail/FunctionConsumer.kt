/*
 * Every id branch calls `function` with the value in the same way, so `id` does not change what
 * happens.
 */
package app.navigation.trip_detail

import io.reactivex.rxjava3.functions.Consumer

// Forwards each received value to the wrapped function.
class FunctionConsumer(private val id: Int, private val function: (Any?) -> Unit) : Consumer<Any> {
    override fun accept(value: Any) {
        when(id) {
            0 -> {
                function(value)
            }
            1 -> {
                function(value)
            }
            else -> {
                function(value)
            }
        }
    }
}
