/*
 * Loads the planned absence for vehicleId on the io dispatcher and waits; null or blank ids skip
 * loading.
 */
package com.lorsano.app.ui.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async

suspend fun BaseAddEditAttendanceViewModel.awaitPlannedAbsenceLoad() = if (vehicleId.isNullOrBlank().not()) {
    viewModelScope.async(dispatchers.io) {
        loadPlanndeAbsenceAsync(vehicleId ?: "")
    }.await()
} else Unit
