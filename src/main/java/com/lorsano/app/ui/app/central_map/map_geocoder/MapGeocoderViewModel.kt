/*
 * Turns the current search query into a list of geocoded locations for the search sheet, loading
 * them through MapApiManager on the network dispatcher.
 */
package com.lorsano.app.ui.app.central_map.map_geocoder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.map.MapApiManager
import api.map.MapGeocodedLocation
import com.lorsano.app.ui.base.BaseSearchViewModel
import app.common.resource.ResourceStatus
import kotlinx.coroutines.async

class MapGeocoderViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val mapApiManager: MapApiManager
) : BaseSearchViewModel() {

    // -------------------- LIVE DATA -------------------- //

    val locations: MutableLiveData<List<MapGeocodedLocation>?> = MutableLiveData()


    // -------------------- VIEW MODEL --------------------- //



    // -------------------- DATA PROVIDERS -------------------- //

    override val dataSources get() = listOf(

        /** Locations */
        viewModelScope.async(dispatchers.network) {
            // A blank query posts null, which the sheet shows as the prompt to type rather than as
            // a no-results message.
            if (searchQuery.isNullOrBlank())
                locations.postValue(null)
            else {
                // The elvis ends the job without posting anything if searchQuery reads null here.
                val locationsResult = mapApiManager.loadGeocodedLocations(searchQuery ?: return@async)
                when (locationsResult.dataState) {
                    // Success posts the converted list, dropping entries whose toGeocodedLocation
                    // returns null; other statuses go to loadingResult and leave locations
                    // unchanged.
                    ResourceStatus.Success -> locations.postValue(
                        locationsResult.data?.mapNotNull { it.toGeocodedLocation() }
                    )
                    else -> loadingResult.postValue(locationsResult)
                }
            }
        }
    )
}
