/*
 * Loads vehicle trips page by page using searchQuery, dateFrom and dateTo, and also fetches the
 * date picker's starting values. Each page request runs on the network dispatcher and stores the
 * returned cursor in nextPageToken for the next call. It then posts the mapped trips to
 * searchTrips or jalteRen, depending on whether the token it sent was blank.
 */
package com.lorsano.app.ui.app.vehicle.vehicles_trips

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseVehicleViewModel
import app.datepicker.api.ApiDatePickerInitValues
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.ServerApi
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import app.trip.ApiVehicleDetailTrips
import app.trip.VehicleTrip

class VehiclesTripsViewModel(
    private val server: ServerApi,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val vehiclesApiManager: VehiclesApiManager,
    private val secureDataSource: GartaTixStore,
    private val datePickerApiManager: DatePickerApiManager
) : BaseVehicleViewModel() {

    /**
     * Receives the mapped trips of each request sent with a non-blank token, or null when the
     * response had no data or no results.
     */
    val jalteRen = MutableLiveData<List<VehicleTrip>?>()
    val searchTrips = MutableLiveData<List<VehicleTrip>?>()
    /**
     * Starts as an empty string, so a first loadNextVehiclesTrips call sends a blank token. It
     * becomes null once a successful response carries no data.
     */
    var nextPageToken: String? = ""

    /**
     * The initial load always passes a blank token, so its results land in searchTrips.
     */
    override val dataSources: List<Deferred<Unit>>
        get() = listOf(loadVehiclesTripsAsync(""))

    override val deferredRequests: List<Deferred<Unit>>
        get() = listOf(loadVehiclesTripsDatePickerInitValuesAsync())

    override val settingsRepository: ServerApi
        get() = server

    override val dataSource: GartaTixStore
        get() = secureDataSource

    /**
     * With a null or blank token this requests page one again, and the result goes to
     * searchTrips.
     */
    fun loadNextVehiclesTrips() {
        // nextPageToken is read inside the coroutine after it starts, not when this method is
        // called.
        viewModelScope.launch(dispatchers.network) {
            loadVehiclesTripsAsync(nextPageToken).await()
        }
    }

    private fun loadVehiclesTripsAsync(pageToken: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            val response =
                vehiclesApiManager.loadVehiclesTrips(pageToken ?: "", searchQuery, dateFrom, dateTo)
            // Only a Success status updates the token and the lists. Any other status leaves
            // nextPageToken unchanged and posts the whole response to resultLiveData.
            when {
                response.dataState == ResourceStatus.Success -> {
                    val vehicleDetailTrips = response.data as ApiVehicleDetailTrips?
                    nextPageToken = if (vehicleDetailTrips != null) {
                        vehicleDetailTrips.nextCursor
                    } else {
                        null
                    }

                    val nullSafeList = vehicleDetailTrips?.results?.map {
                        it.toVehicleTrip(server.baseUrl())
                    }
                    // A blank request token means the first page was loaded
                    if (pageToken.isNullOrBlank()) {
                        searchTrips.postValue(nullSafeList)
                    } else {
                        // Each later page replaces jalteRen as a whole; nothing is appended
                        // here.
                        jalteRen.postValue(nullSafeList)
                    }
                }

                else -> resultLiveData.postValue(response)
            }
        }

    private fun loadVehiclesTripsDatePickerInitValuesAsync(): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            val response =
                datePickerApiManager.loadGlobalDatePickerInitValues("VEHICLES_TRIPS")
            when {
                response.dataState == ResourceStatus.Success ->
                    if (response.data == null) {
                        setDatePickerInitValues(null)
                    } else {
                        // The converted API values are passed, together with secureDataSource,
                        // through applyLastSelection before they are set.
                        val data = BaseDateSelectViewModel.applyLastSelection(
                            secureDataSource,
                            (response.data as ApiDatePickerInitValues).toDatePickerInitValues()
                        )
                        setDatePickerInitValues(data)
                    }
                else -> resultLiveData.postValue(response)
            }
        }
}
