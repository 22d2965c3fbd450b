/*
 * Shows and fills the activity type spinner when the loaded option list has entries, using each
 * option's label, and attaches a VehicleOptionSelectedListener for selections.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import o9.*
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import profile.api.ProfileAttendanceActivityTypeOption

internal class ActivityTypeOptionsLoadedHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : (List<ProfileAttendanceActivityTypeOption>?) -> Unit {

    override fun invoke(list: List<ProfileAttendanceActivityTypeOption>?) {
        // A null list and an empty list are treated alike: the whole options layout is hidden, and
        // the spinner's adapter and listener stay as they were.
        if (list?.isNotEmpty() == true) {
            fragment.binding.activityTypeOptionsLayout.show()
            val options = list.map { it.label }

            fragment.binding.activityTypeOptionsSpinner.createSpinnerAdapter(options, ActivityTypeAdapterFunction(fragment))
                .also {
                fragment.binding.activityTypeOptionsSpinner.adapter = it
            }
            fragment.binding.activityTypeOptionsSpinner.onItemSelectedListener = VehicleOptionSelectedListener(fragment)
        } else {
            fragment.binding.activityTypeOptionsLayout.hide()
        }
    }
}
