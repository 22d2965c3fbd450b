package app.navigation

import androidx.lifecycle.Observer

/**
 * tabIndex is stored but never read; every value goes to callback.
 */
class FragmentEventObserver(
    private val tabIndex: Int,
    private val callback: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Forwards every value unchanged, whichever screen registered the observer
        callback(value)
    }
}
