/*
 * Sends LiveData events to a screen-specific action chosen by an integer type code.
 */
package observers

import androidx.lifecycle.Observer
import com.lorsano.app.ui.login.LoginActivity

/** Observer shared by several screens; [type] selects how [target] reacts to an event. */
class SharedEventObserver(private val type: Int, private val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Types other than 8 are ignored; for 8, a target that is not a LoginActivity throws
        // ClassCastException.
        when (type) {
            // An event from the verification sheet brings the login form back.
            8 -> (target as LoginActivity).showLoadingState()
        }
    }
}
