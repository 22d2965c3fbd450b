/*
 * Holds two receivers for a chosen VehicleOption: one shows the vehicle's label in the fragment's
 * vehicleValue view and shows the clear button only while a vehicle is set, the other stores the
 * choice in viewModel.defaultVehicle.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import android.view.View
import app.vehicle.VehicleOption

internal class VehicleSelectedHandler(
    private val receiver: AddAttendanceBottomFragment,
) : (VehicleOption?) -> Unit {
    override fun invoke(vehicleOption: VehicleOption?) {
        val fragment = this.receiver as AddAttendanceBottomFragment
        fragment.binding!!.vehicleValue.text = vehicleOption?.label
        // A null option clears the label and hides the button with GONE, so the button takes no
        // layout space.
        fragment.binding!!.clearVehicleButton.visibility =
            if (vehicleOption != null) View.VISIBLE else View.GONE
    }

}

/**
 * Handler for vehicle selection: stores the picked vehicle in the view model.
 */
internal class VehicleSelectedToViewModelHandler(private val fragment: AddAttendanceBottomFragment) : (VehicleOption?) -> Unit {
    override fun invoke(vehicle: VehicleOption?) {
        with(fragment) {
            viewModel.defaultVehicle.value = vehicle
        }
    }
}
