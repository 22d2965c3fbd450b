/*
 * Applies event init form data to the fragment. It sets the header title and the action spinner
 * from the action id, fills the date-time field, restores the workplace only once the fragment is
 * initialized, and toggles both warnings. Null data changes nothing.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import profile.api.AttendanceInitFormData
import app.common.resource.DateUtils.formatDateTimeMinutes

/** Handles attendance event initialization data. */
internal class AttendanceEventInitDataHandler(
    private val fragment: AddAttendanceBottomFragment
) : Function1<AttendanceInitFormData?, Unit> {
    override fun invoke(p1: AttendanceInitFormData?) {
        val initData = p1
        if (initData != null) {
            initData.action?.let { action ->
                val actions = fragment.viewModel.shiftOptions.value
                // An unknown id or missing shift options yields an empty title.
                val actionName = actions?.find { it.id == action }?.description ?: ""
                fragment.binding.headerRootLayout.headerTitle.text = actionName
                // Only a non-negative position is applied to the spinner. workplaceSelection must
                // be non-null here or this throws.
                fragment.workplaceSelection!!.getPosition(actionName).let { pos ->
                    if (pos >= 0) fragment.binding.attendanceActionsOptionsSpinner.setSelection(pos)
                }
            }
            fragment.binding.dateTimeEditText.text = initData.datetime?.let { formatDateTimeMinutes(it) }
            if (fragment.initialized) {
                initData.workplace?.let { wp ->
                    fragment.showSelectedWorkplace(wp)
                    fragment.updateFilter(wp)
                }
            }
            fragment.toggleLatestInvalidShiftWarning(initData.latestInvalidShift)
            fragment.toggleLocationWarning(initData.locationRequired)
        }
    }
}
