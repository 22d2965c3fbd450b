/*
 * Shared loading logic for vehicle screens: it runs the subclass's deferred requests and the base
 * dataSources on the IO dispatcher behind a loading indicator. It also loads the vehicle and date
 * picker defaults. vehicleId and selectedWorkplace must be set before any load, since each request
 * reads them. Failed responses go to resultLiveData, while results go to vehicleLiveData,
 * screenTypesLiveData or setDatePickerInitValues.
 */
package com.lorsano.app.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import com.lorsano.app.utils.SingleLiveEvent
import logging.ErrorLog
import app.network.ServerApi
import extensions.hideLoading
import extensions.showLoading
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import app.vehicle.AvailableBookmark
import app.vehicle.VehicleScreenTabs
import app.workplace.vehicles2.WorkplaceVehicle
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class BaseVehicleViewModel : BaseSearchViewModel() {
	abstract val settingsRepository: ServerApi
	abstract val vehiclesApiManager: VehiclesApiManager
	abstract val dataSource: GartaTixStore
	abstract val deferredRequests: List<Deferred<Any>>

	val vehicleLiveData: MutableLiveData<WorkplaceVehicle?> =
		MutableLiveData<WorkplaceVehicle?>()
	val screenTypesLiveData: SingleLiveEvent<List<AvailableBookmark>?> =
		SingleLiveEvent<List<AvailableBookmark>?>()

	var selectedWorkplace: WorkplaceDescriptor? = null
	var vehicleId: String = ""

	/**
	 * Deferreds are awaited one by one: the extra requests come first when loadExtra is true, then
	 * dataSources. The finally block hides loading whether the requests succeed or fail.
	 */
	fun loadAllData(loadExtra: Boolean) {
		viewModelScope.launch(dispatchers.io) {
			resultLiveData.showLoading()
			try {
				if (loadExtra) {
					deferredRequests.map {
						// Failures are logged by the completion handler, and await then rethrows them,
						// ending this coroutine; the progress is still hidden.
						it.invokeOnCompletion { throwable -> ErrorLog.log(throwable) }
						it.await()
					}
				}
				dataSources.map { call ->
					call.invokeOnCompletion { throwable -> ErrorLog.log(throwable) }
					call.await()
				}
			} finally {
				resultLiveData.hideLoading()
			}
		}
	}

	/** Reloads the screen's data for the date range just applied. */
	fun onDateRangeChanged() = loadAllData(false)

	/**
	 * A null workplace sends a null id. On success, the bookmarks are reordered to follow
	 * VehicleScreenTabs.tabs, keeping the first match per tab and dropping tabs not listed there.
	 * Example: server order [y, x, z] with tabs [x, y] gives [x, y]. A null vehicle posts an empty
	 * list, which makes the fragment leave the screen.
	 */
	fun loadVehicleAsync() = viewModelScope.async(dispatchers.io) {
		val state = vehiclesApiManager.loadVehicle(vehicleId, selectedWorkplace?.id)
		if (state.dataState == ResourceStatus.Success) {
			val vehicle = state.data
			vehicleLiveData.postValue(vehicle?.toVehicle(settingsRepository.baseUrl()))

			val availableScreens = vehicle?.getAvailableBookmarks()?.map {
				it.toBookmark()
			}
			val bookmarkList = ArrayList<AvailableBookmark>()
			VehicleScreenTabs.tabs.forEach {
				availableScreens?.firstOrNull { screen ->
					screen.tab == it.name
				}?.let { screen ->
					bookmarkList.add(screen)
				}
			}
			screenTypesLiveData.postValue(
				bookmarkList
			)
		} else {
			resultLiveData.postValue(state)
		}
	}

	fun loadVehicleDatePickerInitValuesAsync(vehicleScreenType: VehicleScreenType) =
		viewModelScope.async(dispatchers.io) {
			val state = vehiclesApiManager.loadVehicleDatePickerInitValues(
				vehicleId = vehicleId,
				screenType = vehicleScreenType
			)
			if (state.dataState == ResourceStatus.Success) {
				val data = state.data
				// A successful response without data still sets null values, so the picker is told
				// there are no defaults.
				if (data == null) {
					setDatePickerInitValues(null)
				} else {
					// The converted values pass through applyLastSelection with the stored
					// dataSource before they are set.
					val values = applyLastSelection(dataSource, data.toDatePickerInitValues())
					setDatePickerInitValues(values)
				}
			} else {
				resultLiveData.postValue(state)
			}
		}
}
