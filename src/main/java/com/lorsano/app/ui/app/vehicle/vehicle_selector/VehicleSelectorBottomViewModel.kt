package com.lorsano.app.ui.app.vehicle.vehicle_selector

import androidx.lifecycle.viewModelScope
import app.ui.common.BaseViewModel
import app.common.resource.ResourceStatus
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VehicleSelectorBottomViewModel : BaseViewModel() {

    fun loadNextOptions() {
        viewModelScope.launch {
            // Passes this instance's searchQuery field. After a successful load, that field holds
            // the next cursor.
            loadVehicleOptionsAsync(searchQuery).await()
        }
    }

    fun loadVehicleOptionsAsync(searchQuery: String?) =
        viewModelScope.async(dispatchers.io) {
            // DEFAULT uses the unpaged request. Every other option uses the paged request with
            // null as its first argument.
            val response = when (selectedOption) {
                VehicleSelectorDataOption.DEFAULT -> optionsManager.getVehicleOptions(
                    workplaceId,
                    searchQuery
                )
                else -> optionsManager.getVehicleOptionsPage(
                    null,
                    workplaceId,
                    searchQuery
                )
            }

            if (response.dataState == ResourceStatus.Success) {
                val apiVehicleOptions = response.data
                // Stores the next cursor, which is null when nothing follows.
                this@VehicleSelectorBottomViewModel.searchQuery = apiVehicleOptions?.nextCursor
                val items = apiVehicleOptions?.vehicles?.map { it.toModel() }
                // A blank query replaces the list, and any other value appends to it.
                if (searchQuery.isNullOrBlank()) {
                    optionsLiveData.postValue(items)
                } else {
                    optionsEvent.postValue(items)
                }

            } else {
                resultLiveData.postValue(response)
            }
        }


}
