/*
 * Keeps the current vehicle, location, person and vehicle-workplace picks as LiveData, plus a
 * reload signal.
 */
package app.ui.args

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.vehicle.Location2
import app.vehicle.DravoDexOption
import app.vehicle.VehicleOption
import app.vehicle.VehicleWorkplaceOption
import com.lorsano.app.utils.SingleLiveEvent

/**
 * Activity-scoped picks of the vehicle expense sheets: the selector sheets post here and the
 * expense sheets and lists observe.
 */
class VehicleSharedViewModel : ViewModel() {
    val vehicleLiveData = MutableLiveData<VehicleOption?>()
    /**
     * Returns the very object in vehicleLiveData, so a value set through either name reaches
     * observers of both. The same holds for selectedLocation.
     */
    val selectedVehicle: MutableLiveData<VehicleOption?> get() = vehicleLiveData
    val locationLiveData = MutableLiveData<Location2?>()
    val selectedLocation: MutableLiveData<Location2?> get() = locationLiveData
    val personLiveData = MutableLiveData<DravoDexOption?>()
    val selectedOption = MutableLiveData<VehicleWorkplaceOption?>()
    val reloadEvent = SingleLiveEvent<Boolean>()

    fun setSelectedVehicle(vehicle: VehicleOption?) {
        vehicleLiveData.value = vehicle
    }

    /**
     * Sets true on every call, and each set notifies observers even though the value never
     * changes.
     */
    fun reloadData() {
        reloadEvent.value = true
    }

    /**
     * Uses value, so it must run on the main thread. Each null reaches that field's observers.
     * reloadEvent is left as it is.
     */
    fun clear() {
        vehicleLiveData.value = null
        locationLiveData.value = null
        personLiveData.value = null
        selectedOption.value = null
    }
}
