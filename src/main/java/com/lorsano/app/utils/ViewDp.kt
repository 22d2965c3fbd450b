/*
 * Converts dp to pixels with rounding, applies dp margins through setMargins, and ties a view's
 * selection to its visibility.
 */
package com.lorsano.app.utils

import android.view.View
import kotlin.math.roundToInt

/** [dp] in pixels of [view]'s display. */
fun dpToPx(dp: Int, view: View): Int = (dp * view.resources.displayMetrics.density).roundToInt()

/** Sets margins in dp; a side not given takes the default margin (16dp, R.dimen.margin_default). */
fun View.setMarginsDefault(left: Int = 16, top: Int = 16, right: Int = 16, bottom: Int = 16) {
    // All four sides are passed, so every margin is replaced; at density 2.0 the 16dp default
    // gives 32px.
    setMargins(dpToPx(left, this), dpToPx(top, this), dpToPx(right, this), dpToPx(bottom, this))
}

/** Shows a selected row group and hides the others. */
fun View.setSelectedState(selected: Boolean) {
    isSelected = selected
    if (selected) show() else hide()
}
