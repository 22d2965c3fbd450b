/*
 * Separate Observer type that does the same job as ScreenLiveDataObserver, turning each LiveData
 * value into one call of the given lambda.
 */
package app.documents.navargs

import androidx.lifecycle.Observer

// screenType identifies the screen that registered the observer; every screen forwards the value unchanged
class SecondaryScreenLiveDataObserver(
    private val screenType: Int,
    private val callback: (Any?) -> Unit
) : Observer<Any?> {
    /**
     * The value arrives as Any?, so callers cast it inside their callback.
     */
    override fun onChanged(any: Any?) {
        // Cases 0 to 16 and else are identical, so any screenType, such as 16 or 40, forwards the
        // value once and unchanged.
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
            else -> callback(any)
        }
    }
}
