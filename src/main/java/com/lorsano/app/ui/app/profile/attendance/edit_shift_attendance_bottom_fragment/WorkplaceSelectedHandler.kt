/*
 * Reacts to a main workplace choice: it cancels the locationJob, shows the description, may apply
 * the workplace as search query, and hides the four location icons; null is ignored.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import com.lorsano.app.utils.hide

internal class WorkplaceSelectedHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : (profile.api.ProfileWorkplace?) -> Unit {

    override fun invoke(workplace: profile.api.ProfileWorkplace?) {
        workplace?.let {
            fragment.viewModel.locationJob?.cancel()
            fragment.binding.workplaceValue.text = workplace.description

            // The chosen action is found by matching the spinner's selected item against option
            // descriptions; that option's startingAction then decides whether the search query is
            // applied.
            val actionId = fragment.viewModel.shiftOptions.value?.find {
                it.description == fragment.binding.attendanceActionsOptionsSpinner.selectedItem
            }?.id ?: ""
            val isAbsence = fragment.viewModel.shiftOptions.value?.find {
                it.id == actionId
            }?.startingAction ?: false

            if (isAbsence) {
                fragment.applySearchQuery(workplace.id)
            }

            fragment.binding.galriTixMultipleLocationIcon.hide()
            fragment.binding.refundLayout.refundGalriTixMultipleLocationIcon.hide()
            fragment.binding.galriTixLocationIcon.hide()
            fragment.binding.refundLayout.refundGalriTixLocationIcon.hide()
        }
    }
}
