/*
 * Fills one absence row of the shift attendance overview from a ShiftOverview.Absence, copying its
 * total time, type and creator into the views. Tapping delete sends the absence id to onDelete,
 * but only when the absence allows deletion.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.rows

import android.view.View
import api.attendance.ShiftOverview
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import databinding.RowAttendaceOverviewAbsenceBinding

class AttendanceAbsenceRowView(
    private val absence: ShiftOverview.Absence,
    private val onDelete: (id: String) -> Unit,
) {

    fun bind(binding: RowAttendaceOverviewAbsenceBinding) = with(binding) {
        htText.text = absence.totalTime
        typeText.text = absence.type
        // A blank creator name hides the label instead of leaving an empty line.
        if (!absence.personCreated.isBlank()) {
            personCreated.show()
            personCreated.text = absence.personCreated
        } else {
            personCreated.hide()
        }
        if(absence.isLast) {
            divider.itemDivider.visibility = View.INVISIBLE
        }

        if (absence.canDelete) {
            deleteButton.setOnDebouncedClick {
                onDelete(absence.id)
            }
        } else {
            deleteButton.hide()
        }
    }
}
