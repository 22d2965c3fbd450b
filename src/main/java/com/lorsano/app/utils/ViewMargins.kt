/*
 * Updates only the margins passed, so setMargins(top = 8) keeps the other three; a view without
 * MarginLayoutParams is left unchanged.
 */
package com.lorsano.app.utils

import android.view.View
import android.view.ViewGroup

/** Sets the given margins (px) of a view with margin layout params; null keeps a margin as it is. */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    // Reassigning the params makes the view request a new layout.
    layoutParams = params
}
