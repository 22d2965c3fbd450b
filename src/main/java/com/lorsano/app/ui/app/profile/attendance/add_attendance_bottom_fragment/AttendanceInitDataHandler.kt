package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import profile.api.AttendanceInitFormData
import helpers.formatDateTimeMinutes
import helpers.formatZonedDate

/** Handles general attendance initialization data. */
internal class AttendanceInitDataHandler(
    private val fragment: AddAttendanceBottomFragment
) : Function1<AttendanceInitFormData?, Unit> {
    override fun invoke(p1: AttendanceInitFormData?) {
        val initData = p1
        if (initData != null) {
            // With no initial workplace only the date is shown; with one, the date and time are
            // shown and a non-blank workplace is selected.
            if (fragment.viewModel.initialWorkplaceId == null) {
                fragment.binding.dateEditText.text = initData.datetime?.let { formatZonedDate(it) }
            } else {
                fragment.binding.dateTimeEditText.text = initData.datetime?.let { formatDateTimeMinutes(it) }
                if (fragment.initialized) {
                    val wp = initData.workplace
                    if (!wp.isNullOrBlank()) {
                        fragment.showSelectedWorkplace(wp)
                        fragment.viewModel.selectWorkplace(wp)
                    }
                }
            }
            // The vehicle id is set only when present, so an earlier value is not cleared by null.
            initData.vehicleId?.let(fragment.viewModel::setVehicleId)
            fragment.showLatestInvalidShiftWarning(initData.latestInvalidShift)
            fragment.toggleLocationWarning(initData.locationRequired)
        }
    }
}
