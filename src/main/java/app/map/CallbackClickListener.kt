/*
 * Adapts a plain callback to a View click listener: type 0 only runs the callback, and any other
 * type also reports the click to SessionHelper afterwards.
 */
package app.map

import android.view.View
import session.SessionHelper

class CallbackClickListener(
    val callback: () -> Unit,
    val type: Int = 0
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                callback()
            }

            else -> {
                callback()
                SessionHelper.onUserClick()
            }
        }

    }
}
