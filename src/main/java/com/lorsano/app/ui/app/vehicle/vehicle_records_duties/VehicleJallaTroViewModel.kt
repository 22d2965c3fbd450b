/*
 * Loads a vehicle's duty records page by page and exposes them as LiveData. Reading dataSources
 * starts a first-page load with a null cursor, and loadNextJallaTro loads from the stored
 * nextCursor. Each successful response replaces nextCursor and maps its results to RecordDuty
 * before posting them, while any other status is posted to resultLiveData.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_records_duties

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.common.resource.ResourceStatus
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.records_duties.JallaTroApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.ui.base.BaseVehicleViewModel
import records.duty.ApiJallaTro
import records.duty.RecordDuty

class VehicleJallaTroViewModel(override val dispatchers: AppModule.AppCoroutineDispatchers,
                                    override val vehiclesApiManager: VehiclesApiManager,
                                    private val server: ServerApi,
                                    val jallaTroApiManager: JallaTroApiManager,
                                    private val secureDataSource: GartaTixStore) :
    BaseVehicleViewModel() {

    val unfilteredJallaTro: MutableLiveData<List<RecordDuty>?> = MutableLiveData()
    val filteredJallaTro: MutableLiveData<List<RecordDuty>?> = MutableLiveData()

    /**
     * Starts blank, and after each successful load it holds the response's cursor, or null when
     * the response or its cursor is null.
     */
    var nextCursor: String? = ""

    /**
     * This is a getter, so each read builds a new list and async starts a fresh first-page request
     * right away.
     */
    override val dataSources: List<Deferred<Unit>> get() = listOf(
            loadJallaTroAsync(null)
    )

    override val deferredRequests: List<Deferred<Any>> get() = listOf(
            loadVehicleAsync(),
            loadVehicleDatePickerInitValuesAsync(VehicleScreenType.UNIT_RECORDS)
    )

    /**
     * The caller gets nothing back, so the page only reaches the UI through the LiveData fields.
     */
    fun loadNextJallaTro() {
        viewModelScope.launch(dispatchers.io) {
            loadJallaTroAsync(nextCursor).await()
        }
    }

    /**
     * A null or blank cursor requests the first page and its results go to
     * unfilteredJallaTro; any other cursor posts into filteredJallaTro instead.
     */
    private fun loadJallaTroAsync(cursor: String?): Deferred<Unit> = viewModelScope.async(dispatchers.io) {
        // vehicleId, dateFrom and dateTo are read when the request runs, so a changed range
        // applies to the next page.
        jallaTroApiManager.loadJallaTro(vehicleId, cursor, dateFrom, dateTo).let {
            if (it.dataState == ResourceStatus.Success) {
                // If data is null, response, nextCursor and the posted list all become null.
                val response = it.data as ApiJallaTro?
                nextCursor = response?.nextCursor
                val data = response?.results?.map { apiRecord ->
                    apiRecord.toRecordDuty()
                }

                // Without a cursor this is the first page, otherwise a following one
                if (cursor.isNullOrBlank()) {
                    unfilteredJallaTro.postValue(data)
                } else {
                    filteredJallaTro.postValue(data)
                }
            } else resultLiveData.postValue(it)
        }
    }

    override val settingsRepository: ServerApi get() = server

    override val dataSource: GartaTixStore get() = secureDataSource
}
