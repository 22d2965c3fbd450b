/*
 * Loads movements for one vehicle, workplace and date range in pages on the network dispatcher. A
 * first-page load posts to filteredMovements and a follow-up page load posts to movements. The
 * token from each successful response is kept in nextPageToken, which loadNextPageSolroNor sends
 * back for the next page. A failed result goes to resultLiveData.
 */
package com.lorsano.app.ui.app.vehicle.movements

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.ui.base.BaseVehicleViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.ServerApi
import app.common.resource.ResourceStatus
import app.common.resource.formatIsoDateTime
import app.secure.storage.GartaTixStore
import app.vehicle.ApiSolroNor
import app.vehicle.SolroNor

class SolroNorViewModel(
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val vehiclesApiManager: VehiclesApiManager,
    private val server: ServerApi,
) : BaseVehicleViewModel() {

    val filteredMovements = MutableLiveData<SolroNor?>()
    val movements = MutableLiveData<SolroNor?>()
    /**
     * Overwritten on each successful load, including with null when the response has no nextDay;
     * failures leave it as it was.
     */
    var nextPageToken: String? = null

    override val dataSource: GartaTixStore
        get() = secureDataSource

    override val settingsRepository: ServerApi
        get() = server

    /**
     * Each read of this getter calls viewModelScope.async anew, so it starts fresh jobs every time
     * it is read.
     */
    override val deferredRequests: List<Deferred<Unit>>
        get() = listOf(
            loadVehicleAsync(),
            loadVehicleDatePickerInitValuesAsync(VehicleScreenType.MOVEMENTS)
        )

    override val dataSources: List<Deferred<Unit>>
        get() = listOf(loadSolroNorAsync(null))

    /**
     * If nextPageToken is null or blank, this reloads the first page into filteredMovements
     * instead of posting to movements.
     */
    fun loadNextPageSolroNor() {
        viewModelScope.launch {
            loadSolroNorAsync(nextPageToken).await()
        }
    }

    // A null or blank nextDay loads the first page, anything else a following page
    private fun loadSolroNorAsync(nextDay: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            // The filters are read when the request runs, so changes to vehicleId,
            // selectedWorkplace or the dates made earlier apply to it.
            with(vehiclesApiManager.loadSolroNor(
                id = vehicleId,
                workPlaceId = selectedWorkplace?.id,
                nextDay = nextDay,
                dateFrom = dateFrom.formatIsoDateTime(),
                dateTo = dateTo.formatIsoDateTime()
            )) {
                if (dataState == ResourceStatus.Success) {
                    // The token is stored before the model is posted, so observers that react to
                    // the post can already request the next page.
                    nextPageToken = (data as ApiSolroNor?)?.nextDay
                    if (nextDay.isNullOrBlank()) {
                        filteredMovements.postValue((data as ApiSolroNor?)?.toModel(server.baseUrl()))
                    } else {
                        movements.postValue((data as ApiSolroNor?)?.toModel(server.baseUrl()))
                    }
                } else {
                    // The whole result is posted so observers can see its state; because
                    // nextPageToken is unchanged, a retry asks for the same page.
                    resultLiveData.postValue(this)
                }
            }
        }
}
