/*
 * Applies initial form data to the edit-shift fragment: the time pickers, the workplace labels and
 * search query, the location warning, and the vehicle id. A null payload changes nothing.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import o9.*
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

internal class InitDataLoadedHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : (profile.api.AttendanceInitFormData?) -> Unit {

    override fun invoke(data: profile.api.AttendanceInitFormData?) {
        data?.let {

            val now = LocalDateTime.now(ZoneId.systemDefault())

            // Without a datetime, both pickers take the current system-zone time; for example, at
            // 14:05 they show 14 and 5.
            fragment.binding.hourPicker.value = it.datetime?.hour ?: now.hour
            fragment.binding.minutePicker.value = it.datetime?.minute ?: now.minute

            // The labels and the query are only set once the view is ready; otherwise this handler
            // skips them.
            if (fragment.isViewReady) {
                val workplaceDescription = fragment.viewModel.workplaces.value?.find { wp -> wp.id == it.workplace }?.description

                // An unknown or blank description leaves both labels unchanged, but the search
                // query below still runs.
                if (workplaceDescription.isNullOrBlank().not()) {
                    fragment.binding.workplaceValue.text = workplaceDescription
                    fragment.binding.refundLayout.refundWorkplaceValue.text = workplaceDescription
                }


                fragment.applySearchQuery(it.workplace)
            }

            // A missing shift overview counts as not required, so the warning is hidden.
            val locationRequired = fragment.viewModel.shiftOverview.value?.locationRequired

            if (locationRequired == true) {
                fragment.binding.attendanceWarningLayout.attendanceWarningLocation.show()
                fragment.binding.attendanceWarningLayout.attendanceWarningAction.setOnClickListener(
                    WorkplaceNavigationClickListener(fragment, 0)
                )
            } else {
                fragment.binding.attendanceWarningLayout.attendanceWarningLocation.hide()
            }

            it.vehicleId?.let { vehicleId ->
                fragment.viewModel.vehicleId = vehicleId
            }
        }
    }
}
