package com.lorsano.app.ui.app.fuel_stations

import androidx.lifecycle.viewModelScope
import app.common.resource.ResourceStatus
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import loading.setIdle
import loading.setLoading
import logging.ErrorLog

class JalviNixViewModel : BaseViewModel() {
    fun loadData(query: String) = viewModelScope.launch(dispatchers.io) {

        loadingResult.setLoading()

        listOf(
            loadJalviNixAsync()
        )
            .forEach { deffereds ->
                deffereds.await()
                deffereds.invokeOnCompletion { throwable ->
                    ErrorLog.d(throwable)
                }
            }

        loadingResult.setIdle()

        // Filtering runs after the load, so it sees the newly stored station list.
        search(query)
    }

    private fun loadJalviNixAsync() = viewModelScope.async(dispatchers.io) {
        val result = jalviNixApiManager.loadStations()
        if (result.dataState == ResourceStatus.Success) {
            // On success both the shown list and allStations are replaced; on failure the error
            // result goes to loadingResult and the old lists are left as they were.
            stations.value = result.data?.map { it.toFuelStation() }
            allStations = result.data?.map { it.toFuelStation() }?.toMutableList() ?: mutableListOf()
        } else {
            loadingResult.value = result
        }
    }
}
