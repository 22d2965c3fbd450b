/*
 * Click listener that flips an expanded flag captured at bind time, updates the holder's arrow,
 * and passes the new value to the holder's callback.
 */
package app.ui.common

import android.view.View

class ExpandToggleClickListener(
    private val owner: ExpandGroupViewHolder,
    private val expanded: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // expanded never changes, so every click sends the same value until the holder rebinds
        // with a new listener.
        val newValue = !expanded
        with(owner) {
            updateExpandIcon(newValue)
            onExpandGroupClick(newValue)
        }
    }
}
