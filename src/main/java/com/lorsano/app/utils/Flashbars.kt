package com.lorsano.app.utils

import android.app.Activity
import androidx.activity.S0
import androidx.activity.Z0
import androidx.activity.e1
import androidx.annotation.StringRes

// The message helpers under the names the lock time settings sheet calls them.

/** A short confirmation (e.g. "saved"). */
fun shortFlashbar(activity: Activity, @StringRes message: Int) = activity.Z0(message)

/** The generic "something went wrong" message. */
fun errorFlashbar(activity: Activity) = activity.e1()

/** An error or warning message. */
fun messageFlashbar(activity: Activity, message: String) = activity.S0(message)
