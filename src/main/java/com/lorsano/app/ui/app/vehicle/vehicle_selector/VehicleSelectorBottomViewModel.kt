/*
 * Loads vehicle options a page at a time and publishes them in two streams: a blank cursor
 * argument posts to optionsLiveData as a fresh list, and a non-blank one posts to optionsEvent for
 * appending. Each success stores the next cursor in nextCursor for loadNextOptions.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_selector

import androidx.lifecycle.MutableLiveData
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.ui.base.BaseSearchViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import app.network.ServerApi
import app.vehicle.VehicleOption
import androidx.lifecycle.viewModelScope
import app.common.resource.ResourceStatus
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VehicleSelectorBottomViewModel(
    override val dispatchers: AppCoroutineDispatchers,
    private val server: ServerApi,
    private val optionsApiManager: OptionsApiManager
) : BaseSearchViewModel() {

    // Cursor of the next page; null or blank when there is nothing more to load.
    var nextCursor: String? = ""
    val optionsLiveData = MutableLiveData<List<VehicleOption>>()
    val optionsEvent = SingleLiveEvent<List<VehicleOption>>()
    /**
     * DEFAULT queries loadVehicleOptions; any other mode queries loadVehiclesForTripOptions with a
     * null first argument.
     */
    var selectedOption: VehicleSelectorDataOption = VehicleSelectorDataOption.DEFAULT


    /**
     * This is a getter, so every read starts a new load with an empty cursor rather than reusing
     * one.
     */
    override val dataSources: List<Deferred<Unit>> get() = listOf(
        loadVehicleOptionsAsync("")
    )


    fun loadOptions() = loadAllData()

    fun loadNextOptions() {
        viewModelScope.launch {
            // Passes the cursor stored by the last successful load.
            loadVehicleOptionsAsync(nextCursor).await()
        }
    }

    /**
     * The parameter carries the cursor and is separate from the inherited searchQuery property
     * passed alongside it. The work runs on the io dispatcher, so results leave via postValue.
     */
    fun loadVehicleOptionsAsync(searchQuery: String?) =
        viewModelScope.async(dispatchers.io) {
            val response = when (selectedOption) {
                VehicleSelectorDataOption.DEFAULT -> optionsApiManager.loadVehicleOptions(
                    this@VehicleSelectorBottomViewModel.searchQuery,
                    searchQuery
                )
                else -> optionsApiManager.loadVehiclesForTripOptions(
                    null,
                    this@VehicleSelectorBottomViewModel.searchQuery,
                    searchQuery
                )
            }

            if (response.dataState == ResourceStatus.Success) {
                val apiVehicleOptions = response.data
                this@VehicleSelectorBottomViewModel.nextCursor = apiVehicleOptions?.nextCursor
                val items = apiVehicleOptions?.vehicles?.map { it.toModel() }
                // For example, the initial "" goes to optionsLiveData, while a stored cursor such
                // as "p2" goes to optionsEvent.
                if (searchQuery.isNullOrBlank()) {
                    optionsLiveData.postValue(items)
                } else {
                    optionsEvent.postValue(items)
                }

            } else {
                // nextCursor stays unchanged on failure, so a later loadNextOptions requests the
                // same page again.
                resultLiveData.postValue(response)
            }
        }
}
