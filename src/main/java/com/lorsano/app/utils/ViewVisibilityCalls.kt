/*
 * Plain functions that take the view and hand off to its visibility extensions.
 */
package com.lorsano.app.utils

import android.view.View

/** Call forms of [View.show] and [View.hide], for sheets that are no AppFragment. */
fun show(view: View) = view.show()

fun hide(view: View) = view.hide()
