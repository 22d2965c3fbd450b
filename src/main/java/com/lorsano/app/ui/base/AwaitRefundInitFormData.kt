/*
 * Runs fetchRefundInitFormData on the io dispatcher in viewModelScope and suspends until it
 * finishes.
 */
package com.lorsano.app.ui.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async

suspend fun BaseAddEditAttendanceViewModel.awaitRefundInitFormData() {
    viewModelScope.async(dispatchers.io) {
        fetchRefundInitFormData()
    }.await()
}
