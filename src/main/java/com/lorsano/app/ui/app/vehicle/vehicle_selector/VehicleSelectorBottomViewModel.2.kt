package com.lorsano.app.ui.app.vehicle.vehicle_selector

import androidx.lifecycle.MutableLiveData
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.ui.base.BaseSearchViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import app.network.ServerApi
import app.vehicle.VehicleOption

class VehicleSelectorBottomViewModel(
    private val dispatchers: AppCoroutineDispatchers,
    private val server: ServerApi,
    private val optionsApiManager: OptionsApiManager
) : BaseSearchViewModel() {

    // Cursor of the next page; null or blank when there is nothing more to load.
    var nextCursor: String? = ""
    val optionsLiveData = MutableLiveData<List<VehicleOption>>()
    val optionsEvent = SingleLiveEvent<List<VehicleOption>>()
    var selectedOption: VehicleSelectorDataOption = VehicleSelectorDataOption.DEFAULT

    override fun getDispatchers(): AppCoroutineDispatchers = dispatchers

    /**
     * The initial load always asks with an empty query, which means the first page.
     */
    override fun getDataSources(): List<Deferred<Unit>> = listOf(
        loadVehicleOptionsAsync("")
    )

}
