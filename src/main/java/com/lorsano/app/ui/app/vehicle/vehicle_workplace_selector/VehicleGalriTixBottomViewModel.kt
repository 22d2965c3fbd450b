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

class VehicleGalriTixBottomViewModel constructor(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val server: ServerApi,
    private val optionsApiManager: OptionsApiManager
) : BaseSearchViewModel() {

    var searchQuery: String = ""
    private val options: MutableLiveData<List<VehicleWorkplaceOption>> = MutableLiveData()
    val optionsResult = SingleLiveEvent<List<VehicleWorkplaceOption>>()

    override fun getDataSources(): List<Deferred<Unit>> {
        // The initial load always starts from the first page, signalled by an empty page token.
        return listOf(loadVehicleOptionsAsync(""))
    }

    private fun loadVehicleOptionsAsync(nextPage: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            // A failed response throws here, so the returned Deferred completes exceptionally and
            // nothing is posted.
            val result = server.optionsService.getVehicleWorkplaceOptionsAsync(
                nextPage
            ).getResultOrThrow()

            // postValue is used because this block runs on the network dispatcher, not the main
            // thread.
            optionsResult.postValue(result.options)
        }
}
