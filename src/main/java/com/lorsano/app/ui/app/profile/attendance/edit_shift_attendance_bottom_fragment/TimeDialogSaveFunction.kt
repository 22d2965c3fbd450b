/*
 * Handles the save button of the edit-time dialog. It reads the hour and minute pickers into a
 * LocalTime and builds an UpdateAttendanceTimeFunction for the action. When the shift overview
 * requires a location, the update waits for the activity's observeLocation to deliver one.
 * Otherwise the update runs at once with no location.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import com.lorsano.app.ui.app.AppActivityContract
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.lorsano.app.standalone.R
import com.shawnlin.numberpicker.NumberPicker
import org.threeten.bp.LocalTime

class TimeDialogSaveFunction(
    private val fragment: EditShiftAttendanceBottomFragment,
    private val actionId: String
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {

        val view = dialog.getCustomView()

        val time = LocalTime.of(
            view.findViewById<NumberPicker>(R.id.attendanceHourNumberPicker).value,
            view.findViewById<NumberPicker>(R.id.attendanceMinuteNumberPicker).value
        )

        // A missing shift overview counts as not requiring a location.
        val locationRequired = fragment.viewModel.shiftOverview.value
            ?.locationRequired ?: false

        val update = UpdateAttendanceTimeFunction(
            fragment = fragment,
            actionId = actionId,
            time = time
        )

        if (locationRequired) {
            (fragment.requireActivity() as AppActivityContract)
                .observeLocation(
                    TimeDialogLocationFunction(update)
                )
        } else {
            update.invoke(null)
        }
    }
}
