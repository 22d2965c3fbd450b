/*
 * run only restores isClickable; the view's listeners and enabled state stay as they are.
 */
package app.common.resource

import android.view.View

/** Makes [view] clickable again; ThrottledClickListener posts it after its delay. */
class ViewClickableReset(private val kind: Int, private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
