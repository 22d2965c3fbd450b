/*
 * Opens a time-editing dialog for one attendance action, filled with the given time through hour
 * and minute number pickers in a custom layout. Save hands the dialog to TimeDialogSaveFunction,
 * which reads the pickers back by the same view ids. Cancel dismisses the dialog through
 * TimeDialogCancelFunction. The dialog is tied to the fragment's lifecycle.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import com.lorsano.app.standalone.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.shawnlin.numberpicker.NumberPicker
import org.threeten.bp.LocalTime

class ShowEditTimeDialogFunction(
    private val fragment: EditShiftAttendanceBottomFragment
) : (String, LocalTime) -> Unit {

    override fun invoke(actionId: String, time: LocalTime) {

        val materialDialog = MaterialDialog(fragment.requireContext())
        materialDialog
            .title(R.string.edit_attendance_hours_title)
            .customView(
                R.layout.fragment_profile_attendance_edit_shift_edit_time_dialog,
                scrollable = false
            )
            .positiveButton(
                R.string.dialog_save,
                click = TimeDialogSaveFunction(fragment, actionId)
            )
            .negativeButton(
                R.string.dialog_cancel,
                click = TimeDialogCancelFunction(materialDialog)
            )
            .cancelable(true)
            .lifecycleOwner(fragment)

        materialDialog.show()

        val view = materialDialog.getCustomView()

        // These picker ids must match the ones TimeDialogSaveFunction reads back, or the saved
        // time will not come from these pickers.
        view.findViewById<NumberPicker>(R.id.attendanceHourNumberPicker).value = time.hour
        view.findViewById<NumberPicker>(R.id.attendanceMinuteNumberPicker).value = time.minute
    }
}
