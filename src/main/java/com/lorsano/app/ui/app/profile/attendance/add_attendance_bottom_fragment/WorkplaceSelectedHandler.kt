/*
 * Reacts to a workplace picked in the attendance form by cancelling the pending location job,
 * showing its description and hiding the location icons of both forms. It then either updates the
 * filter or hides the activity type layout.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import profile.api.ProfileWorkplace
import com.lorsano.app.utils.hide

/**
 * Handler for workplace selection
 */
internal class WorkplaceSelectedHandler(private val fragment: AddAttendanceBottomFragment) : (ProfileWorkplace?) -> Unit {
    override fun invoke(workplace: ProfileWorkplace?) {
        with(fragment.viewModel) {
            locationJob?.cancel()
        }
        with(fragment.binding!!) {
            workplaceValue.text = workplace?.description

            galriTixMultipleLocationIcon.hide()

            refundLayout.refundGalriTixMultipleLocationIcon.hide()

            galriTixLocationIcon.hide()
            refundLayout.refundGalriTixLocationIcon.hide()

            val selectedAction = fragment.viewModel.shiftOptions.value?.getOrNull(attendanceActionsOptionsSpinner.selectedItemPosition)

            // The filter changes only for a non-blank workplace id while the shift option at the
            // spinner's position is a starting action. An out-of-range position gives null and
            // hides the layout.
            if (workplace?.id?.isNotBlank() == true && selectedAction != null && selectedAction.startingAction) {
                fragment.updateFilter(workplace.id!!)
            } else {
                activityTypeOptionsLayout.hide()
            }
        }
    }
}
