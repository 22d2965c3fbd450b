/*
 * Base for vehicle expense view models. Subclasses provide the dispatchers, the options manager,
 * the initial load and the delete. This class launches the person, default vehicle and driver
 * loads as deferred jobs on the network dispatcher in the view model scope. Loaded values reach
 * the screen through the live data fields. Whether the default vehicle loads depends on
 * loadDefaultVehicle and vehicleId being set before the call.
 */
package com.lorsano.app.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.BaseViewModel
import app.vehicle.CurrencyOption
import app.vehicle.Location2
import app.vehicle.VehicleDrivers
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Shared state for vehicle expense screens: current person, selected vehicle, drivers and one-shot
 * events. The Kotlin form of BaseVehicleExpensesViewModel.java, whose coroutine bodies stand in
 * LoadCurrentPerson.kt, LoadDefaultVehicle.kt and LoadVehicleDrivers.kt.
 */
abstract class BaseVehicleExpensesViewModel : BaseViewModel() {
    var personId: String? = null
    var typeSelectorCreateNew: TypeSelectorCreateNew? = null
    val personNameLiveData = MutableLiveData<String>()
    val personPhoneLiveData = MutableLiveData<String>()
    val driversLiveData = MutableLiveData<List<CurrencyOption>>()
    val vehicleNameLiveData = MutableLiveData<String>()
    val vehicleRegistrationLiveData = MutableLiveData<String>()
    val vehicleModelLiveData = MutableLiveData<String>()
    val vehicleLiveData = MutableLiveData<Location2>()
    /**
     * Each one-shot event is delivered once, unlike the live data fields above.
     */
    val singleEvents = SingleLiveEvent<Any>()

    /**
     * Starts empty rather than null so it can be shown before a vehicle loads.
     */
    var vehicleName = ""
    var vehicleId: String? = null
    var vehicleDrivers: List<VehicleDrivers>? = null

    /**
     * This must be true, with vehicleId still null, for loadDefaultVehicleAsync to start a load;
     * it is false by default.
     */
    var loadDefaultVehicle = false

    /** The person of the record: set from the loaded record and by the person picker. */
    var currentPersonId: String? = null
    /**
     * Delegates to currentPersonId, so both names read and write one value.
     */
    var selectedPersonId: String? by ::currentPersonId

    abstract val dispatchers: AppModule.AppCoroutineDispatchers

    abstract val optionsManager: OptionsApiManager

    abstract fun loadInitData()

    abstract fun deleteVehicleExpensesData()

    /**
     * Forwards straight to the subclass's initial load.
     */
    fun initViews() = loadInitData()

    /** The sheet's reset (delete) button. */
    fun reload() = deleteVehicleExpensesData()

    /**
     * The deferred completes when the current person load ends, and a failure inside it is
     * rethrown by await.
     */
    fun getCurrentPersonAsync(): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) { loadCurrentPerson() }

    // Only loads the default vehicle when enabled and no vehicle is chosen yet
    fun loadDefaultVehicleAsync(): Deferred<Unit>? =
        // Returns null instead of a job when skipped, so callers must handle null before awaiting.
        if (loadDefaultVehicle && vehicleId == null) {
            // Example: with loadDefaultVehicle true and vehicleId null the load starts, but once a
            // vehicle is chosen a later call returns null.
            viewModelScope.async(dispatchers.network) { loadDefaultVehicle() }
        } else {
            null
        }

    /**
     * Both arguments are passed unchanged to the driver request; the result is exposed through the
     * returned deferred job.
     */
    fun loadVehicleDriversAsync(name: String?, name2: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) { loadVehicleDrivers(name, name2) }
}
