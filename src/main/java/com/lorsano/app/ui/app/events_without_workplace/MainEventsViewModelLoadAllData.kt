/*
 * Shows loading, fetches the date picker init values and the header items in parallel, then loads
 * event types once both are done, and hides loading.
 */
package com.lorsano.app.ui.app.events_without_workplace

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import extensions.hideLoading
import extensions.showLoading
import logging.ErrorLog
import app.events2.MainEventsViewModel

internal suspend fun MainEventsViewModel.loadAllData() {
    requestStatus.showLoading()

    listOf(
        viewModelScope.async(dispatchers.network) {
            loadGlobalEventsDatePickerInitValuesAsync()
        },
        viewModelScope.async(dispatchers.network) {
            loadEventsHeaderAsync()
        }
    ).forEach {
        it.invokeOnCompletion { throwable -> ErrorLog.log(throwable) }
        // Both jobs already run before this loop, and a failed one rethrows here, which ends the
        // function before hideLoading.
        it.await()
    }
    listOf(
        viewModelScope.async(context = dispatchers.network) {
            loadEventsTypesAsync()
        }
    ).forEach {
        it.invokeOnCompletion { throwable -> ErrorLog.log(throwable) }
        it.await()
    }
    requestStatus.hideLoading()
}
