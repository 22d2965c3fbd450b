/*
 * Loads, creates, updates and deletes a single vehicle fuel record, keeping its fields in LiveData
 * slots inherited from BaseVehicleExpensesViewModel. Those slots hold the date
 * (vehicleRegistrationLiveData), the price (vehicleModelLiveData), the currency
 * (personNameLiveData), the location (vehicleLiveData) and the currency options (driversLiveData).
 * loadInitData fetches a create template when loadDefaultVehicle is set, and otherwise the record
 * whose id is in personId. It then loads the default vehicle, the drivers for that vehicle and
 * date, the current person and finally the vehicle's fuel types, in that order. saveFuel builds an
 * ApiVehicleFuelData from these slots and the form's values. A successful save or delete sets
 * singleEvents to null on the main dispatcher.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.vehicle.ApiVehicleFuelData
import app.vehicle.ApiVehicleLocation
import app.vehicle.TypeFuel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.ui.base.BaseVehicleExpensesViewModel
import extensions.clear
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLog

/**
 * The fuel record form; it keeps the record's fields in the same base slots as the washing form.
 */
class VehicleFuelBottomSheetViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val vehiclesApiManager: VehiclesApiManager,
    private val optionsApiManager: OptionsApiManager
) : BaseVehicleExpensesViewModel() {

    /**
     * The base class loads its options through the same OptionsApiManager that supplies the fuel
     * types.
     */
    override val optionsManager get() = optionsApiManager

    val fuelTypes = MutableLiveData<List<TypeFuel>>()

    /** The record's amount of the first fuel ("" for a new record). */
    val amount = MutableLiveData<String>()

    /** The record's date and time ([vehicleRegistrationLiveData] holds data_created). */
    val dateTime: MutableLiveData<String> get() = vehicleRegistrationLiveData

    /**
     * Filled from the loaded record and sent by saveFuel as the first and second fuel type.
     */
    var selectedFuelTypeId: String? = null
    var selectedSecondFuelTypeId: String? = null

    /** Kept from the loaded record and sent back with it. */
    var fullTank: Boolean? = null
    var secondFullTank: Boolean? = null

    override fun deleteVehicleExpensesData() {
        // personId holds the record's id, and without one nothing is deleted. A failed delete is
        // neither posted nor signalled.
        personId?.let { id ->
            viewModelScope.launch(dispatchers.network) {
                val result = vehiclesApiManager.deleteVehicleFueling(id)
                if (result.dataState == ResourceStatus.Success) {
                    withContext(dispatchers.main) {
                        singleEvents.value = null
                    }
                }
            }
        }
    }

    override fun loadInitData() {
        viewModelScope.launch(dispatchers.network) {
            val result = if (loadDefaultVehicle) {
                vehiclesApiManager.loadVehicleCreateFuelData()
            } else {
                // An existing record needs personId, so a null personId throws here.
                vehiclesApiManager.loadVehicleEditFuelData(personId!!)
            }
            if (result.dataState == ResourceStatus.Success) {
                val data = result.data
                val model = data?.toModel()
                vehicleRegistrationLiveData.postValue(model?.dataCreated)
                vehicleModelLiveData.postValue(model?.price)
                amount.postValue(model?.amount.orEmpty())
                personNameLiveData.postValue(model?.currency)
                vehicleLiveData.postValue(model?.location)
                driversLiveData.postValue(model?.currencyOptions)
                currentPersonId = model?.person
                personId = model?.id.toString()
                selectedFuelTypeId = model?.typeFuel
                selectedSecondFuelTypeId = data?.secondTypeFuel
                fullTank = model?.fullTank
                secondFullTank = data?.secondFullTank
                // Only an empty vehicleId is replaced by the record's vehicle; a null vehicleId
                // stays null, because null?.isEmpty() is not true.
                if (vehicleId?.isEmpty() == true) {
                    vehicleId = model?.vehicle
                }
                // Each step waits for the one before it: the default vehicle when the base returns
                // a job, then the drivers for that vehicle and the record's date, then the current
                // person. This way loadData sees the final vehicleId.
                loadDefaultVehicleAsync()?.join()
                loadVehicleDriversAsync(vehicleId, model?.dataCreated).join()
                getCurrentPersonAsync().await()
                loadData()
            } else {
                resultLiveData.postValue(result)
            }
        }
    }

    /** Loads the fuel types of the selected vehicle. */
    fun loadData() {
        viewModelScope.launch(dispatchers.network) {
            // Reads vehicleId at call time, so the fuel types always match the vehicle chosen
            // last.
            val result = optionsApiManager.loadVehicleWorkplaceTypeFuel(vehicleId)
            if (result.dataState == ResourceStatus.Success) {
                fuelTypes.postValue(result.data?.map { it.toModel() })
            } else {
                resultLiveData.postValue(result)
            }
        }
    }

    fun saveFuel(
        price: String?,
        currencyIndex: Int,
        amount: String?,
        tachometer: String?,
        secondPrice: String?,
        secondCurrencyIndex: Int,
        secondAmount: String?
    ) {
        // Both the coroutine and the completion handler capture result, and the handler posts
        // whatever value it holds last.
        var result: NetworkResult<Any> = NetworkResult(ResourceStatus.Loading)
        resultLiveData.clear()
        val loc = vehicleLiveData.value?.let {
            ApiVehicleLocation(
                it.latitude,
                it.longitude,
                it.label
            )
        }
        // Nothing is sent without personId, which loadInitData always fills, even for a create
        // template.
        personId?.let { id ->
            val currencies = driversLiveData.value
            // The first currency is read with get, so an index outside the options throws. The
            // second is read with getOrNull, so with two options an index of 2 sends no second
            // currency. A tachometer value such as "12.5" fails toIntOrNull and is sent as null.
            val fuelData = ApiVehicleFuelData(
                id,
                vehicleId,
                currentPersonId,
                amount,
                price,
                tachometer?.toIntOrNull(),
                selectedFuelTypeId,
                currencies?.get(currencyIndex)?.identifier,
                vehicleRegistrationLiveData.value,
                loc,
                fullTank,
                null,
                secondAmount,
                currencies?.getOrNull(secondCurrencyIndex)?.identifier,
                secondFullTank,
                selectedSecondFuelTypeId,
                secondPrice
            )
            // Chooses between updating and creating with the same loadDefaultVehicle flag that
            // chose the template in loadInitData.
            viewModelScope.async(dispatchers.network) {
                result = if (!loadDefaultVehicle) {
                    vehiclesApiManager.saveVehicleFueling(id, fuelData)
                } else {
                    vehiclesApiManager.createVehicleFueling(fuelData)
                }
                if (result.dataState == ResourceStatus.Success) {
                    withContext(dispatchers.main) {
                        singleEvents.value = null
                    }
                }
            }.invokeOnCompletion {
                // Runs after success, failure or cancellation, so the final result is always
                // posted, including Success after singleEvents has been set.
                ErrorLog.log(it)
                resultLiveData.postValue(result)
            }
        }
    }
}
