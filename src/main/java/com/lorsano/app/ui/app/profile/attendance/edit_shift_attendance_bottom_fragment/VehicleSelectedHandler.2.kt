package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

internal class VehicleSelectedHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : (app.vehicle.VehicleOption?) -> Unit {

    /**
     * Forwards the choice unchanged, so null also clears the selected vehicle.
     */
    override fun invoke(vehicle: app.vehicle.VehicleOption?) {
        fragment.viewModel.selectedVehicle.value = vehicle
    }
}
