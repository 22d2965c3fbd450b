/*
 * Fills one refund row of the shift attendance overview from a ShiftOverview.Refund: amount and
 * unit are each hidden when null, the day is reformatted for display, and the delete button
 * forwards the refund id to onDelete when canBeDeleted is set.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.rows

import android.view.View
import api.attendance.ShiftOverview
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import databinding.RowAttendaceOverviewRefundBinding
import java.text.SimpleDateFormat
import java.util.Locale

class AttendanceRefundRowView(
    private val refund: ShiftOverview.Refund,
    private val onDelete: (id: String) -> Unit,
) {

    fun bind(binding: RowAttendaceOverviewRefundBinding) = with(binding) {
        if (refund.amount != null) {
            refundAmount.text = refund.amount
            refundAmount.show()
        } else {
            refundAmount.hide()
        }

        if (refund.unitName != null) {
            refundUnit.text = refund.unitName
            refundUnit.show()
        } else {
            refundUnit.hide()
        }

        // Reorders the day from year-month-day to day.month.year, with Locale.US keeping the
        // digits fixed whatever the device locale. A day that does not match yyyy-MM-dd at its
        // start makes parse throw ParseException inside bind.
        dayText.text = SimpleDateFormat("dd.MM.yyyy", Locale.US).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(refund.day))
        beciText.text = refund.typeName
        projectTitle.text = refund.constructionName
        personText.text = refund.personCreated

        if(refund.isLast) {
            divider.itemDivider.visibility = View.INVISIBLE
        }
        if (refund.canBeDeleted) {
            deleteButton.show()
            deleteButton.setOnDebouncedClick {
                onDelete(refund.id)
            }
        } else {
            deleteButton.hide()
        }
    }
}
