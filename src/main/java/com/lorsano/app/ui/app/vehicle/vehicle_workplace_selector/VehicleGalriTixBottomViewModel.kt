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

    val options: MutableLiveData<List<VehicleWorkplaceOption>> = MutableLiveData()
    val optionsResult = SingleLiveEvent<List<VehicleWorkplaceOption>>()
    private var nextCursor: String? = null

    fun loadNextOptions() = loadVehicleOptionsAsync(nextCursor)

    override val dataSources: List<Deferred<Unit>> get() {
        // The initial load always starts from the first page, signalled by an empty page token.
        return listOf(loadVehicleOptionsAsync(""))
    }

    private fun loadVehicleOptionsAsync(nextPage: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            val result = optionsApiManager.loadVehiclesWorkplacesOptions(
                searchQuery,
                nextPage
            )
            if (result.dataState != ResourceStatus.Success) {
                resultLiveData.postValue(result)
                return@async
            }

            // postValue is used because this block runs on the network dispatcher, not the main
            // thread.
            nextCursor = result.data?.nextCursor
            optionsResult.postValue(result.data?.vehiclesWorkplaces?.map { it.toModel() })
        }
}
