/*
 * MaterialDialogs wrappers for an activity: a message dialog with default buttons and a combined
 * date and time picker, each with a forwarding Java twin.
 */
package com.lorsano.app.utils

import android.app.Activity
import android.text.format.DateFormat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.datetime.dateTimePicker
import java.util.Calendar

/**
 * A message dialog; the positive button reads OK unless [positiveText] is given, and the negative
 * button shows only with [negativeText]; [focusPositiveButton] gives the positive button the focus.
 */
fun Activity.showMaterialDialogWithDefaults(
    title: String,
    message: String,
    positiveText: String? = null,
    positiveAction: (() -> Unit)? = null,
    negativeText: String? = null,
    negativeAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
    focusPositiveButton: Boolean = false,
) {
    MaterialDialog(this).show {
        title(text = title)
        message(text = message)
        // Without text the OK string resource is used, so the label follows the device language.
        if (positiveText == null) {
            positiveButton(android.R.string.ok) { positiveAction?.invoke() }
        } else {
            positiveButton(text = positiveText) { positiveAction?.invoke() }
        }
        // With no negative text no negative button is added, even if an action is given, and that
        // action never runs.
        if (negativeText != null) {
            negativeButton(text = negativeText) { negativeAction?.invoke() }
        }
        cancelable(cancelable)
        // One flag controls both the back press and an outside tap, so the dialog cannot be
        // dismissable one way and not the other.
        cancelOnTouchOutside(cancelable)
        // Comes after the buttons are set up, since the positive button must be shown to take
        // focus.
        if (focusPositiveButton) getActionButton(WhichButton.POSITIVE).requestFocus()
    }
}

/**
 * This twin has no focus parameter, so Java callers never get the positive button focused.
 */
@JvmName("showMaterialDialogWithDefaultsOf")
fun showMaterialDialogWithDefaults(
    activity: Activity,
    title: String,
    message: String,
    positiveText: String? = null,
    positiveAction: (() -> Unit)? = null,
    negativeText: String? = null,
    negativeAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) = activity.showMaterialDialogWithDefaults(
    title, message, positiveText, positiveAction, negativeText, negativeAction, cancelable
)

/** A date and time picker that starts at [currentDateTime] and hands the picked moment to [onSelected]. */
fun Activity.showMaterialDateTimeDialog(currentDateTime: Calendar, onSelected: (Calendar) -> Unit) {
    MaterialDialog(this).show {
        // The clock follows the device's 12 or 24 hour setting.
        dateTimePicker(
            currentDateTime = currentDateTime,
            show24HoursView = DateFormat.is24HourFormat(this@showMaterialDateTimeDialog)
        ) { _, dateTime -> onSelected(dateTime) }
    }
}

@JvmName("showMaterialDateTimeDialogOf")
fun showMaterialDateTimeDialog(activity: Activity, currentDateTime: Calendar, onSelected: (Calendar) -> Unit) =
    activity.showMaterialDateTimeDialog(currentDateTime, onSelected)
