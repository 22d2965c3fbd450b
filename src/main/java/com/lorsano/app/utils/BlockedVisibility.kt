/*
 * Hides with GONE, so a hidden view takes no layout space.
 */
package com.lorsano.app.utils

import android.view.View

/** Shows the view for a blocked item and hides it otherwise. */
fun View.setBlockedVisibility(blocked: Boolean) {
    visibility = if (blocked) View.VISIBLE else View.GONE
}
