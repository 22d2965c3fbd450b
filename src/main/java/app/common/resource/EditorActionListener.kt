/*
 * Runs the given callback when the keyboard's Done action fires, and reports every editor action
 * as handled, Done or not.
 */
package app.common.resource

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(private val func: () -> Unit) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            func()
        }
        return true
    }
}
