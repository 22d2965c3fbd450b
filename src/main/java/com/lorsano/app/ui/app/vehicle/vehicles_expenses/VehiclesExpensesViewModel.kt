/*
 * Loads vehicle expenses by cursor page, filtered by search text and the base class date range,
 * and fetches date picker defaults. dataSources starts the first page, deferredRequests starts the
 * defaults, and loadNextVehiclesExpenses continues from the stored cursor; failures go to
 * resultLiveData.
 */
package com.lorsano.app.ui.app.vehicle.vehicles_expenses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseVehicleViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.ServerApi
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import app.vehicle.VehicleExpenses

class VehiclesExpensesViewModel(
    val server: ServerApi,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val vehiclesApiManager: VehiclesApiManager,
    private val secureDataSource: GartaTixStore,
    private val datePickerApiManager: DatePickerApiManager
) : BaseVehicleViewModel() {
	/**
	 * Starts empty, and a response without nextCursor makes it null.
	 */
	var nextPageToken: String? = ""
	val searchExpensesLiveData = MutableLiveData<List<VehicleExpenses>?>()
	val expensesLiveData = MutableLiveData<List<VehicleExpenses>?>()


	/**
	 * Supplies the base class with the secure store and the server.
	 */
	override val dataSource get() = secureDataSource

	override val settingsRepository get() = server


	/**
	 * Every read of this getter starts a new first-page request.
	 */
	override val dataSources: List<Deferred<Unit>> get() = listOf(
		loadVehiclesExpensesAsync("")
	)

	fun loadNextVehiclesExpenses() {
		viewModelScope.launch(dispatchers.network) {
			loadVehiclesExpensesAsync(nextPageToken).await()
		}
	}

	// A blank cursor loads the first page, any other cursor appends the next page
	private fun loadVehiclesExpensesAsync(nextPageToken: String?): Deferred<Unit> =
		viewModelScope.async(dispatchers.network) {
			// A null cursor is sent as an empty string.
			val result = vehiclesApiManager.loadVehiclesExpenses(
				nextPageToken.orEmpty(),
				searchQuery,
				dateFrom,
				dateTo
			)
			if (result.dataState == ResourceStatus.Success) {
				val data = result.data
				this@VehiclesExpensesViewModel.nextPageToken = data?.nextCursor
				val fabVehicles = data?.results?.map { it.toDomain() }
				// This tests the parameter, so null or "" routes to searchExpensesLiveData and a
				// real cursor routes to expensesLiveData.
				if (nextPageToken.isNullOrBlank()) {
					searchExpensesLiveData.postValue(fabVehicles)
				} else {
					expensesLiveData.postValue(fabVehicles)
				}
			} else {
				resultLiveData.postValue(result)
			}
		}

	/**
	 * Every read starts a new request for the picker defaults under a fixed key.
	 */
	override val deferredRequests: List<Deferred<Unit>> get() = listOf(
		viewModelScope.async(dispatchers.network) {
			val result = datePickerApiManager.loadGlobalDatePickerInitValues("VEHICLES_TRIPS")
			if (result.dataState == ResourceStatus.Success) {
				val data = result.data
				// A success without data clears the init values. Otherwise the server defaults
				// pass through applyLastSelection with the secure store before being set.
				if (data == null) setDatePickerInitValues(null)
				else setDatePickerInitValues(
					BaseDateSelectViewModel.applyLastSelection(secureDataSource, data.toDatePickerInitValues())
				)
			} else {
				resultLiveData.postValue(result)
			}
		}
	)

}
