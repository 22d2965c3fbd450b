/*
 * Toggles an icon's ring while keeping its space, so the icon does not shift.
 */
package com.lorsano.app.utils

import android.view.View

/** Shows the ring around an icon (a tool with an iBeacon) or hides it. */
fun View.setIconBorderVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
