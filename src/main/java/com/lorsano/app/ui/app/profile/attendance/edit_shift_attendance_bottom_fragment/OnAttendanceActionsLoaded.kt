/*
 * Callback that fills the fragment's attendance action spinner from a nullable list of actions,
 * using each action's description as the entry text, and then sets an item selected listener on
 * that spinner.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import com.lorsano.app.utils.createSpinnerAdapter
import o9.ActivityTypeSelectedListener
import profile.api.ProfileAttendanceAction

class OnAttendanceActionsLoaded(
        private val receiver: EditShiftAttendanceBottomFragment
) : (List<ProfileAttendanceAction>?) -> Unit {

    override fun invoke(actions: List<ProfileAttendanceAction>?) {
        with(receiver) {
            // A null list skips everything, so the spinner keeps whatever adapter and listener it
            // had before; an empty list still passes an empty description list.
            actions?.also { actionList ->

                val descriptions = actionList.map { it.description }

                binding.attendanceActionsOptionsSpinner.createSpinnerAdapter(
                        descriptions,
                        AttendanceActionsAdapterFunction(this)
                ).apply {
                    // Descriptions are mapped in list order, so a spinner position matches the
                    // index of its action in actionList.
                    binding.attendanceActionsOptionsSpinner.adapter = this
                }

                // Set after the adapter so the listener replaces any set by createSpinnerAdapter;
                // order matters if that helper also installs AttendanceActionsAdapterFunction.
                binding.attendanceActionsOptionsSpinner.onItemSelectedListener = ActivityTypeSelectedListener(
                        receiver
                )
            }
        }
    }
}
