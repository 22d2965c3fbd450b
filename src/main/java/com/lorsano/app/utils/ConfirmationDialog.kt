/*
 * Builds and shows a two-button AlertDialog in one call, with the callbacks wired straight to the
 * buttons.
 */
package com.lorsano.app.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Asks the user to confirm: [positive] runs [onConfirm]; the negative button ([negative], or the
 * platform's Cancel when null) runs [onCancel] when given.
 */
fun showConfirmationDialog(
    activity: Activity,
    title: String,
    message: String,
    positive: String,
    onConfirm: () -> Unit,
    negative: String?,
    onCancel: (() -> Unit)?,
    cancelable: Boolean,
) {
    // A dismissal that is not a button press, such as back or an outside tap when cancelable, runs
    // neither callback.
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(positive) { _, _ -> onConfirm() }
        .setNegativeButton(negative ?: activity.getString(android.R.string.cancel)) { _, _ -> onCancel?.invoke() }
        .show()
}
