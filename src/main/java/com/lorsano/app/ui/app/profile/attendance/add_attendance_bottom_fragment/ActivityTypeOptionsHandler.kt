/*
 * Populates the activity-type spinner with the label of each ProfileAttendanceActivityTypeOption,
 * or hides both the activity-type and vehicle layouts when the list is null or empty. With options
 * present it also attaches a VehicleSelectedListener and shows the activity-type layout when the
 * action picked in the attendance-actions spinner is a starting action and the attendance type is
 * ATTENDANCE.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.attendance.viewmodel.VehicleSelectedListener
import profile.api.ProfileAttendanceActivityTypeOption

internal class ActivityTypeOptionsHandler(
    private val receiver: AddAttendanceBottomFragment,
) : (List<ProfileAttendanceActivityTypeOption>?) -> Unit {
    fun onActivityTypeOptionsLoaded(options: List<ProfileAttendanceActivityTypeOption>?) {
        val fragment = this.receiver
        if (options.isNullOrEmpty()) {
            fragment.binding!!.activityTypeOptionsLayout.hide()
            fragment.binding!!.vehicleOptionsLayout.hide()
        } else {
            val sItems = ArrayList<String>(options.size).apply {
                options.forEach { option -> add(option.label) }
            }

            val adapter = fragment.binding!!.activityTypeOptionsSpinner.createSpinnerAdapter(
                options = sItems,
                getDefaultPosition = ActivityTypePositionProvider(
                    fragment = fragment,
                ),
            )

            fragment.binding!!.activityTypeOptionsSpinner.adapter = adapter
            fragment.binding!!.activityTypeOptionsSpinner.onItemSelectedListener = VehicleSelectedListener(
                fragment = fragment,
            )

            // The action currently selected in the attendance actions spinner
            val action = fragment.viewModel.shiftOptions.value?.let { actions ->
                actions.firstOrNull {
                    // Matching is by description against the selected item's text, so the first
                    // action with that description wins; no shift options or no selection gives
                    // null.
                    it.description == fragment.binding!!.attendanceActionsOptionsSpinner.selectedItem?.toString()
                }
            }
            // A null action makes this false, and this branch never hides the layout, so the
            // layout then keeps its earlier visibility.
            val shouldShowLayout = action?.startingAction == true
                    && fragment.viewModel.attendanceType == AttendanceType.ATTENDANCE
            if (shouldShowLayout) {
                fragment.binding!!.activityTypeOptionsLayout.show()
            }
        }
    }

    override fun invoke(options: List<ProfileAttendanceActivityTypeOption>?) {
        onActivityTypeOptionsLoaded(options)
    }

}
