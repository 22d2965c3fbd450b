package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import app.vehicle.VehicleOption

/**
 * Handler for vehicle selection
 */
internal class VehicleSelectedHandler(private val fragment: AddAttendanceBottomFragment) : (VehicleOption?) -> Unit {
    override fun invoke(vehicle: VehicleOption?) {
        with(fragment) {
            // A null selection clears the default vehicle, and the save then sends a null vehicle
            // id.
            viewModel.defaultVehicle.value = vehicle
        }
    }
}
