/*
 * Applies general init form data. Without a workplace id, only the date field is filled. With one,
 * the date-time field is filled, and a non-blank workplace is restored once the fragment is
 * initialized. The vehicle id and both warnings are applied in either case.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import profile.api.AttendanceInitFormData
import app.common.resource.DateUtils.formatDateTimeMinutes
import app.common.resource.DateUtils.formatZonedDate

/** Handles general attendance initialization data. */
internal class AttendanceInitDataHandler(
    private val fragment: AddAttendanceBottomFragment
) : Function1<AttendanceInitFormData?, Unit> {
    override fun invoke(p1: AttendanceInitFormData?) {
        val initData = p1
        if (initData != null) {
            if (fragment.viewModel.workplaceId == null) {
                fragment.binding.dateEditText.text = initData.datetime?.let { formatZonedDate(it) }
            } else {
                fragment.binding.dateTimeEditText.text = initData.datetime?.let { formatDateTimeMinutes(it) }
                if (fragment.initialized) {
                    val wp = initData.workplace
                    // A null or blank workplace is skipped, so the current selection stays.
                    if (!wp.isNullOrBlank()) {
                        fragment.showSelectedWorkplace(wp)
                        fragment.updateFilter(wp)
                    }
                }
            }
            // A null vehicle id leaves the view model's existing value untouched.
            initData.vehicleId?.let { fragment.viewModel.vehicleId = it }
            fragment.toggleLatestInvalidShiftWarning(initData.latestInvalidShift)
            fragment.toggleLocationWarning(initData.locationRequired)
        }
    }
}
