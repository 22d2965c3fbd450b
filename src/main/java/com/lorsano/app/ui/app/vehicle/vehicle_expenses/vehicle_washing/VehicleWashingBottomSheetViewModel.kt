/*
 * Backs the washing-expense bottom sheet: loading, saving and deleting a washing record all run on
 * the network dispatcher and report back through LiveData and single events from
 * BaseVehicleExpensesViewModel. Loading fills those LiveData fields from the record, then runs the
 * default-vehicle, driver and current-person loads one after another. Saving rebuilds an
 * ApiVehicleWashData from the same LiveData state, then creates or updates it depending on
 * loadDefaultVehicle. A successful delete or save sets singleEvents to null on the main
 * dispatcher.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_washing

import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.ui.base.BaseVehicleExpensesViewModel
import logging.ErrorLog
import extensions.clear
import app.vehicle.ApiVehicleLocation
import app.vehicle.ApiVehicleWashData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VehicleWashingBottomSheetViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val vehiclesApiManager: VehiclesApiManager,
    private val optionsApiManager: OptionsApiManager
) : BaseVehicleExpensesViewModel() {

    override fun deleteVehicleExpensesData() {
        // Without a personId the delete is skipped; that id is the record id sent to the API.
        personId?.let { id ->
            viewModelScope.launch(dispatchers.network) {
                val result = vehiclesApiManager.deleteVehicleWashing(id)
                if (result.dataState == ResourceStatus.Success) {
                    withContext(dispatchers.main) {
                        singleEvents.value = null
                    }
                }
            }
        }
    }


    override val optionsManager get() = optionsApiManager

    override fun loadInitData() {
        viewModelScope.launch(dispatchers.network) {
            // A new record loads the create form data, an existing one is loaded by its id.
            val result = if (loadDefaultVehicle) {
                vehiclesApiManager.loadVehicleCreateWashData()
            } else {
                // Edit mode needs personId set, or the !! throws.
                vehiclesApiManager.loadVehicleEditWashData(personId!!)
            }
            if (result.dataState == ResourceStatus.Success) {
                val model = (result.data as ApiVehicleWashData?)?.toModel()
                // The registration value is set synchronously on main so the driver load below can
                // read it at once; postValue would apply later and leave .value stale.
                withContext(dispatchers.main) {
                    vehicleRegistrationLiveData.value = model?.dataCreated
                }
                vehicleModelLiveData.postValue(model?.totalPrice)
                personNameLiveData.postValue(model?.currency)
                vehicleLiveData.postValue(model?.location)
                driversLiveData.postValue(model?.currencyOptions)
                currentPersonId = model?.person
                personId = model?.id.toString()
                // Only an empty vehicleId is replaced by the record's vehicle; a null one stays
                // null.
                if (vehicleId?.isEmpty() == true) {
                    vehicleId = model?.vehicle
                }
                // Each load is awaited before the next starts, so drivers use the final vehicleId.
                loadDefaultVehicleAsync()?.join()
                loadVehicleDriversAsync(vehicleId, vehicleRegistrationLiveData.value).join()
                getCurrentPersonAsync().await()
            } else {
                // Only failures are posted here; success is shown through the individual fields.
                resultLiveData.postValue(result)
            }
        }
    }

    fun saveVehicleExpensesData(
        totalPrice: String?,
        currencyIndex: Int,
        date: String?,
        time: String?,
        note: String?,
        distance: Int?,
        location: String?
    ) {
        // Starts as Loading, so the completion handler posts Loading if the job ends before a call
        // returns.
        var result: NetworkResult<Any> = NetworkResult(ResourceStatus.Loading)
        resultLiveData.clear()
        val loc = vehicleLiveData.value?.let {
            ApiVehicleLocation(
                it.latitude,
                it.longitude,
                it.label
            )
        }
        // Nothing is saved without a personId, even when creating.
        personId?.let { id ->
            val vehicleWashData = ApiVehicleWashData(
                id,
                vehicleId,
                currentPersonId,
                totalPrice,
                driversLiveData.value?.get(currencyIndex)?.identifier,
                vehicleRegistrationLiveData.value,
                loc
            )
            viewModelScope.async(dispatchers.network) {
                // loadDefaultVehicle true means a new record is created; otherwise the record with
                // this id is updated.
                result = if (!loadDefaultVehicle) {
                    vehiclesApiManager.saveVehicleWashing(id, vehicleWashData)
                } else {
                    vehiclesApiManager.createVehicleWashing(vehicleWashData)
                }
                if (result.dataState == ResourceStatus.Success) {
                    withContext(dispatchers.main) {
                        singleEvents.value = null
                    }
                }
            }.invokeOnCompletion {
                // The handler runs on success, failure or cancellation, logging the throwable
                // (null on success) and always posting the current result.
                ErrorLog.log(it)
                resultLiveData.postValue(result)
            }
        }
    }
}
