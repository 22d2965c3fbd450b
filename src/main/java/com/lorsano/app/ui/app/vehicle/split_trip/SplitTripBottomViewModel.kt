/*
 * Loads a vehicle's split-trip details and a preview of the two trips a split would create, then
 * performs the split. Results go out through single-shot live events. Each load marks the
 * inherited resultLiveData as loading, runs on the network dispatcher, and posts its NetworkResult
 * there when done. vehicleId must be set before any call. loadSplitPreview must run before
 * splitTrip, because it stores the point id that splitTrip reads.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import androidx.lifecycle.viewModelScope
import extensions.hideLoading as success
import extensions.showLoading as loading
import logging.logError as log
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.trip.ApiSplittedVehicleTripDetail
import app.trip.ApiVehicleSplitTripDetail
import app.trip.SplittedVehicleTripDetail
import app.trip.VehicleSplitTripDetail
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplitTripBottomViewModel(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val vehiclesApiManager: VehiclesApiManager
) : BaseViewModel() {

    val tripData = SingleLiveEvent<VehicleSplitTripDetail>()
    /**
     * Holds the first and last mapped trips. A one-item list puts the same trip in both halves,
     * and an empty or missing list gives two nulls.
     */
    val splitPreview = SingleLiveEvent<Pair<SplittedVehicleTripDetail?, SplittedVehicleTripDetail?>>()
    val splitResult = SingleLiveEvent<String?>()
    var vehicleId = ""

    private var tripPointId: String? = null
    fun loadSplitPreview(tripPointId: String) {
        // Starts as an error so that a request that throws still publishes an error state on
        // completion.
        var result: NetworkResult<List<ApiSplittedVehicleTripDetail>> = NetworkResult(ResourceStatus.Error)
        resultLiveData.loading()
        // Kept for splitTrip, which throws if no preview was loaded first.
        this.tripPointId = tripPointId
        viewModelScope.async(dispatchers.network) {
            result = vehiclesApiManager.loadSplitedTripDetails(vehicleId, tripPointId)
            result.run {
                if (this.dataState == ResourceStatus.Success) {
                    data?.map { it.toDomain() }.let {
                        splitPreview.postValue(Pair(it?.firstOrNull(), it?.lastOrNull()))
                    }
                }
            }
        }.invokeOnCompletion {
            // The completion cause is null when the block finished normally.
            it.log()
            // Publishes the last response, or the initial error state when the request failed
            resultLiveData.postValue(result)
        }
    }

    fun loadInitData() {
        viewModelScope.launch {
            loadTripData()
        }
    }

    private fun loadTripData() {
        // Starts as an error for the same reason as in loadSplitPreview.
        var result: NetworkResult<ApiVehicleSplitTripDetail> = NetworkResult(ResourceStatus.Error)
        resultLiveData.loading()
        viewModelScope.async(dispatchers.network) {
            result = vehiclesApiManager.loadTripSplitDetail(vehicleId)
            result.run {
                if (this.dataState == ResourceStatus.Success) {
                    tripData.postValue(data?.toModel())
                }
            }
        }.invokeOnCompletion {
            it.log()
            resultLiveData.postValue(result)
        }

    }

    fun splitTrip() {
        viewModelScope.async(dispatchers.network) {
            vehiclesApiManager.splitVehicleTrip(vehicleId, tripPointId!!).run {
                if (dataState != ResourceStatus.Success) {
                    // A failed split posts its own result, which replaces the loading state.
                    resultLiveData.postValue(this)
                } else {
                    withContext(dispatchers.main) {
                        splitResult.postValue(data?.getNextTripId())
                    }
                    // Hides loading only after a successful split has published the next trip id.
                    resultLiveData.success()
                }
            }
        }.invokeOnCompletion { it.log() }
    }
}
