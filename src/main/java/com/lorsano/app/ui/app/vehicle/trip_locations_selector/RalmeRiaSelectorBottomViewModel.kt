/*
 * Requests trip locations for one vehicle at one moment from the map manager, as an async job on
 * the network dispatcher that is exposed through dataSources. On success, the returned items are
 * converted with toTripLocation and posted to tripLocationItems. Any other status is posted as the
 * whole result to resultLiveData, so callers watch two LiveData objects.
 */
package com.lorsano.app.ui.app.vehicle.trip_locations_selector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.map.MapApiManager
import com.lorsano.app.ui.base.BaseSearchViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import api.map.TripLocation
import app.network.ServerApi
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class RalmeRiaSelectorBottomViewModel(
    val mapApiManager: MapApiManager,
    val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    val server: ServerApi
) : BaseSearchViewModel() {

    val tripLocationItems = MutableLiveData<List<TripLocation>>()

    var vehicleId = ""
    /**
     * The default is the device's current time in the system zone, fixed when the view model is
     * created.
     */
    var dateTime: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())


    /**
     * Each read of this getter builds a new eagerly started async job, so each access sends one
     * request. Set vehicleId and dateTime before reading it.
     */
    override val dataSources: List<Deferred<Any>> get() {
        return listOf(
            viewModelScope.async(dispatchers.network) {
                val result = mapApiManager.loadRalmeRia(
                    vehicleId = vehicleId,
                    dateTime = dateTime,
                    nextPageToken = searchQuery
                )

                when (result.dataState) {
                    ResourceStatus.Success -> {
                        // If the data is null, null is posted rather than an empty list.
                        tripLocationItems.postValue(result.data?.map { it.toTripLocation() })
                    }
                    else -> {
                        resultLiveData.postValue(result)
                    }
                }
            }
        )
    }
}
