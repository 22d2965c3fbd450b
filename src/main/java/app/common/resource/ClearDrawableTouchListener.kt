package app.common.resource

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class ClearDrawableTouchListener(private val searchInput: EditText) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Assumes a leading drawable is set; a missing one makes this throw.
            if (event.x <= (searchInput.compoundDrawables[0].bounds.width() + searchInput.paddingStart)) {
                // Touch on the leading drawable: nothing to do
            }
            // Compares against width, as event.x is view-local; a trailing
            // drawable must be set or this throws.
            if (event.x >= searchInput.width - searchInput.compoundDrawables[2].bounds.width()) {
                searchInput.text.clear()
            }
        }
        // Returns false so the EditText still gets normal touch handling such as focus and cursor.
        view.performClick()
        return false
    }
}
