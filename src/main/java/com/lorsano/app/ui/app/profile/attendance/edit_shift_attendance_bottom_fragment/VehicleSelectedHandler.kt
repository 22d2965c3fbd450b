/*
 * Two observers of the vehicle choice: one shows the selection in the view, the other stores it in
 * the view model's defaultVehicle.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import android.view.View
import app.vehicle.VehicleOption

internal class VehicleSelectedHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : Function1<VehicleOption?, Unit> {
    override fun invoke(option: VehicleOption?) {
        fragment.binding!!.vehicleValue.text = option?.label
        // The clear button is visible only when a vehicle is chosen; a null option also blanks the
        // label.
        fragment.binding!!.clearVehicleButton.visibility = if (option != null) View.VISIBLE else View.GONE
    }
}

internal class VehicleSelectedToViewModelHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : (app.vehicle.VehicleOption?) -> Unit {

    override fun invoke(vehicle: app.vehicle.VehicleOption?) {
        fragment.viewModel.defaultVehicle.value = vehicle
    }
}
