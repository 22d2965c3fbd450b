/*
 * Small helpers for showing or removing views, getting a fragment's activity and reading HTML
 * text.
 */
package com.lorsano.app.utils

import android.app.Activity
import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

/** Shows the view when [visible], else removes it from the layout. */
fun View.setVisibleState(visible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view takes no space in the layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The activity a fragment starts its downloads from. */
fun Fragment.fileDownloadContext(): Activity = requireActivity()

/** The string read as HTML. */
val String.fromHtml2: Spanned get() = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
