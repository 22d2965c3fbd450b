/*
 * Visibility setters and click helpers for views. show and visible both set VISIBLE, hide and gone
 * both set GONE, and setVisible(false) gives GONE, not INVISIBLE.
 */
package com.lorsano.app.utils

import android.os.SystemClock
import android.view.View
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Runs [onClick] for a tap, ignoring further taps within a second of it. */
fun View.setOnDebouncedClick(onClick: (View) -> Unit) {
    var lastClick = -1000L // the first click passes, however soon after boot
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // Ignored taps leave lastClick alone, so taps at 5000 and 5600 ms run once and a tap at
        // 6000 ms runs again. Each call of setOnDebouncedClick starts a fresh lastClick.
        if (now - lastClick >= 1000L) {
            lastClick = now
            onClick(view)
        }
    }
}

/** Marks a drop-down row as the chosen one (ItemSelectionAdapter, SelectionAdapter): a check mark, checked. */
fun View.setCheckedIcon() {
    (this as CheckedTextView).checkMarkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_selected)
    isChecked = true
}
