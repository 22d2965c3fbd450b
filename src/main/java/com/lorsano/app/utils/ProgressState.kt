/*
 * Maps a progress report's resource status onto the ProgressState stages; statuses without a
 * counterpart collapse into Unknown.
 */
package com.lorsano.app.utils

import android.app.Activity
import androidx.activity.j_2
import androidx.annotation.StringRes
import app.common.resource.ProgressData
import app.common.resource.ResourceStatus

/** Stage of a running task, as a progress report shows it. */
enum class ProgressState { Loading, Unknown, NoConnection, Failed, Error }

/** The stage of this report: its status under the progress names; other statuses are [ProgressState.Unknown]. */
val ProgressData<*>.state: ProgressState
    get() = when (dataState) {
        ResourceStatus.Loading -> ProgressState.Loading
        ResourceStatus.NoConnection -> ProgressState.NoConnection
        // Failure and Error stay distinct stages, so callers can treat them differently.
        ResourceStatus.Failure -> ProgressState.Failed
        ResourceStatus.Error -> ProgressState.Error
        else -> ProgressState.Unknown
    }

/** Shows a dialog with [title] and [text]. */
fun Activity.showDialogWithTextRes(@StringRes title: Int, @StringRes text: Int) = j_2.L0(this, title, text)
