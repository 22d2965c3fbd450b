/*
 * Ignores the given list and returns the spinner's currently selected position.
 */
package com.lorsano.app.ui.app.workplace_detail.locks_overview

import android.widget.Spinner

class GateTypesPositionProvider(val spinner: Spinner) : (List<*>) -> Int {
    override fun invoke(it: List<*>): Int = spinner.selectedItemPosition
}
