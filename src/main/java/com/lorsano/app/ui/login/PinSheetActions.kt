/*
 * Small helpers for the PIN sheet: a coroutine launcher that logs failures, a message shown over
 * an open dialog, and an ascending-order check on digits.
 */
package com.lorsano.app.ui.login

import android.app.Activity
import android.app.Dialog
import androidx.activity.j_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.ErrorLog

/** Runs [block] in this fragment's lifecycle scope; a failure is logged instead of thrown. */
internal fun Fragment.safeLaunch(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch {
    try {
        block()
    } catch (e: Exception) {
        ErrorLog.log(e)
    }
}

/** Shows [message], on the window of [dialog] when one is open so that it is not hidden behind it. */
internal fun Activity.showMessage(message: String, dialog: Dialog?) =
    j_2.h1(this, message, 0L, dialog?.window?.decorView)

/** True when the digits never go down from one to the next. */
internal fun List<Int>.isSorted(): Boolean = zipWithNext().all { (a, b) -> a <= b }
