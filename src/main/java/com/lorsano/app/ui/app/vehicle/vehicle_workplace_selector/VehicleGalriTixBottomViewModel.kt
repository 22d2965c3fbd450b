/*
 * Loads vehicle workplace options for a search query, one page at a time. Reading dataSources
 * starts the first page with an empty cursor, and its items replace the options list.
 * loadNextOptions then passes the cursor saved from the last successful page, and those items
 * arrive through the one-shot optionsResult so they can be appended. When a load does not succeed,
 * the full result goes to resultLiveData.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_workplace_selector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.ui.base.BaseSearchViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.network.ServerApi
import app.vehicle.VehicleWorkplaceOption
import app.common.resource.ResourceStatus

class VehicleGalriTixBottomViewModel constructor(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val server: ServerApi,
    private val optionsApiManager: OptionsApiManager
) : BaseSearchViewModel() {

    /**
     * Holds only first-page results. Each first-page load overwrites the whole list.
     */
    val options: MutableLiveData<List<VehicleWorkplaceOption>> = MutableLiveData()
    val optionsResult = SingleLiveEvent<List<VehicleWorkplaceOption>>()
    var nextCursor: String? = null

    /**
     * A null cursor counts as blank. So if the server returned no cursor, this call reloads the
     * first page and replaces options instead of appending.
     */
    fun loadNextOptions() = loadVehicleOptionsAsync(nextCursor)

    /**
     * The getter builds a new Deferred on every read. async starts eagerly, so each access
     * launches a new first-page request.
     */
    override val dataSources: List<Deferred<Unit>> get() {
        return listOf(loadVehicleOptionsAsync(""))
    }

    private fun loadVehicleOptionsAsync(nextPage: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            val result = optionsApiManager.loadVehiclesWorkplacesOptions(
                searchQuery,
                nextPage
            )
            if (result.dataState != ResourceStatus.Success) {
                // A failed following page posts null, so the list still ends its next-page loading.
                if (!nextPage.isNullOrBlank()) optionsResult.postValue(null)
                resultLiveData.postValue(result)
                return@async
            }

            // This is set before posting. A next-page request made as soon as the items show
            // already uses the new cursor, which may be null.
            nextCursor = result.data?.nextCursor
            val items = result.data?.vehiclesWorkplaces?.map { it.toModel() }
            // A blank page token replaces the list, and any other value appends to it.
            if (nextPage.isNullOrBlank()) options.postValue(items) else optionsResult.postValue(items)
        }
}
