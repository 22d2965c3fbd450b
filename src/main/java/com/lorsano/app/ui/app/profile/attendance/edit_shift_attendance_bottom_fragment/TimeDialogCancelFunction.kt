/*
 * Dismisses the dialog captured at construction and ignores the dialog argument that the button
 * click supplies.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import com.afollestad.materialdialogs.MaterialDialog

class TimeDialogCancelFunction(
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {

    override fun invoke(selected: MaterialDialog) {
        dialog.dismiss()
    }
}
