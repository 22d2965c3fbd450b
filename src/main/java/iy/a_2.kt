package iy

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keyboard visibility listener (keyboardvisibilityevent): the keyboard counts as open while it
 * hides more than 15% of [rootView]'s height; [onChange] gets each change of that state.
 */
class a_2(private val rootView: View, private val onChange: (Boolean) -> Unit) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private val frame = Rect()
    private var wasOpened = false

    override fun onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(frame)
        val screenHeight = rootView.rootView.height
        val isOpen = screenHeight - frame.height() > screenHeight * 0.15
        if (isOpen != wasOpened) {
            wasOpened = isOpen
            onChange(isOpen)
        }
    }
}
