/*
 * Loads a vehicle's expenses page by page for the chosen date range and workplace, and routes the
 * results to LiveData. The base class uses dataSources and deferredRequests. The first page goes
 * to expensesLiveData, later pages go to appendedExpensesLiveData, and failures go to
 * resultLiveData. nextPageToken carries the cursor between calls, so loadNextPageVehicleExpenses
 * relies on an earlier successful load.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses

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
import app.vehicle.VehicleExpenses

class VehicleExpensesViewModel(
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val vehiclesApiManager: VehiclesApiManager,
    private val server: ServerApi,
) : BaseVehicleViewModel() {
    /**
     * Cursor from the latest successful response; it is null or blank when the server returned
     * none.
     */
    var nextPageToken: String? = null
    val expensesLiveData = MutableLiveData<List<VehicleExpenses>>()
    val appendedExpensesLiveData = MutableLiveData<List<VehicleExpenses>>()

    /**
     * Each read calls loadVehicleExpensesAsync(null), which starts a new first-page request.
     */
    override val dataSources: List<Deferred<Unit>> get() =
        listOf(
            loadVehicleExpensesAsync(null),
        )

    override val deferredRequests: List<Deferred<Unit>> get() =
        listOf(loadVehicleAsync(), loadVehicleDatePickerInitValuesAsync(VehicleScreenType.EXPENSES))

    override val settingsRepository: ServerApi get() = server

    override val dataSource: GartaTixStore get() = secureDataSource

    fun loadNextPageVehicleExpenses() {
        viewModelScope.launch(dispatchers.network) {
            // With no cursor yet, this reloads the first page and posts it to expensesLiveData
            // instead of appending it.
            loadVehicleExpensesAsync(nextPageToken).await()
        }
    }

    fun loadVehicleExpensesAsync(
        nextToken: String?,
    ): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            val response =
                vehiclesApiManager.loadVehicleExpenses(
                    vehicleId,
                    selectedWorkplace?.id,
                    nextToken,
                    dateFrom.formatIsoDateTime(),
                    dateTo.formatIsoDateTime(),
                )
            if (response.dataState == ResourceStatus.Success) {
                val data = response.data
                // Overwritten on every success, for the first page as well as later ones, so the
                // next request continues from this response.
                nextPageToken = data?.nextCursor
                val expenses = data?.results?.map { it.toDomain() }
                // A request without a cursor loads the first page; otherwise the page is appended.
                if (nextToken.isNullOrBlank()) {
                    expensesLiveData.postValue(expenses)
                } else {
                    appendedExpensesLiveData.postValue(expenses)
                }
            } else {
                // On failure the cursor is left unchanged, so the next loadNextPageVehicleExpenses
                // call requests the same page again.
                resultLiveData.postValue(response)
            }
        }
}
