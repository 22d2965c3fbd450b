/*
 * Runs onClick with the bound view, makes the view unclickable, then posts a ViewClickableReset to
 * run after delayMillis.
 */
package app.common.resource

import android.view.View

class ThrottledClickListener(
    private val delayMillis: Long,
    private val view: View,
    private val onClick: (v: View) -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClick.invoke(view)
        view.isClickable = false
        view.postDelayed(ViewClickableReset(12, view), delayMillis)
    }
}
