/*
 * Adapts a lambda into a LiveData Observer of Any?, so a screen can observe untyped LiveData
 * through a callback.
 */
package app.documents.navargs

import androidx.lifecycle.Observer

// screenType identifies the screen that registered the observer; every screen forwards the value unchanged
class ScreenLiveDataObserver(
    private val screenType: Int,
    private val callback: (Any?) -> Unit
) : Observer<Any?> {
    /**
     * LiveData calls this for each value it delivers while the observer is active.
     */
    override fun onChanged(any: Any?) {
        // Branches 0 to 20 and else all make the same call, so screenType never changes the
        // result: 7 and -1 alike pass the value once, null included.
        when (screenType) {
            0 -> callback(any)
            1 -> callback(any)
            2 -> callback(any)
            3 -> callback(any)
            4 -> callback(any)
            5 -> callback(any)
            6 -> callback(any)
            7 -> callback(any)
            8 -> callback(any)
            9 -> callback(any)
            10 -> callback(any)
            11 -> callback(any)
            12 -> callback(any)
            13 -> callback(any)
            14 -> callback(any)
            15 -> callback(any)
            16 -> callback(any)
            17 -> callback(any)
            18 -> callback(any)
            19 -> callback(any)
            20 -> callback(any)
            else -> callback(any)
        }
    }
}
