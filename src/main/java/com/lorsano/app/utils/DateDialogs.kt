/*
 * Shows a MaterialDialogs date picker from any context, with a forwarding twin for Java that takes
 * an activity.
 */
package com.lorsano.app.utils

import android.app.Activity
import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import java.util.Calendar

/** A date picker that starts at [currentDate], allows no date after [maxDate], and hands the picked date to [onSelected]. */
fun Context.showMaterialDateDialog(currentDate: Calendar, onSelected: (Calendar) -> Unit, maxDate: Calendar? = null) {
    MaterialDialog(this).show {
        // The picked date comes back as a Calendar; with maxDate null the picker sets no upper
        // bound.
        datePicker(maxDate = maxDate, currentDate = currentDate) { _, date -> onSelected(date) }
    }
}

@JvmName("showMaterialDateDialogOf")
fun showMaterialDateDialog(activity: Activity, currentDate: Calendar, onSelected: (Calendar) -> Unit, maxDate: Calendar? = null) =
    activity.showMaterialDateDialog(currentDate, onSelected, maxDate)
