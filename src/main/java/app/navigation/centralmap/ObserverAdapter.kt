/*
 * Adapts a single callback taking Any? to a LiveData Observer.
 */
package app.navigation.centralmap

import androidx.lifecycle.Observer

class ObserverAdapter(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : Observer<Any?> {

    // Shared by many fragments; kind tells which fragment registered the observer.
    override fun onChanged(data: Any?) {
        // Every branch, else included, passes the data unchanged to the same callback, so
        // behaviour doesn't depend on the value of kind.
        when (kind) {
            0 -> callback(data)
            1 -> callback(data)
            2 -> callback(data)
            3 -> callback(data)
            4 -> callback(data)
            5 -> callback(data)
            6 -> callback(data)
            7 -> callback(data)
            8 -> callback(data)
            9 -> callback(data)
            10 -> callback(data)
            11 -> callback(data)
            12 -> callback(data)
            13 -> callback(data)
            14 -> callback(data)
            else -> callback(data)
        }
    }
}
