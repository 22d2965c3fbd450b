/*
 * Fills one attendance action row from a ShiftOverview.AttendanceAction and sends user intent back
 * through two callbacks: onTimeChange gets the id and parsed time, and onDelete gets the id. The
 * action's status decides both the text color and whether the time can be tapped. canDelete alone
 * controls the delete button.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.rows

import android.view.View
import androidx.core.content.ContextCompat
import api.attendance.ShiftOverview
import com.lorsano.app.services.attendance.model.ActionStatus
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import databinding.RowAttendaceActionOverviewBinding
import org.threeten.bp.LocalTime

/**
 * Binds one attendance action; tapping its time calls onTimeChange.
 */
class AttendanceActionRowView(
    private val action: ShiftOverview.AttendanceAction,
    private val onDelete: (id: String) -> Unit,
    private val onTimeChange: (id: String, time: LocalTime) -> Unit,
) {

    fun bind(binding: RowAttendaceActionOverviewBinding) = with(binding) {
        timeValue.text = action.time
        htText.text = action.actionName
        constructionName.text = action.constructionName
        personText.text = action.person

        // The when covers every ActionStatus, so each status gives exactly one color. That color
        // is applied below to the time, action name and construction name, while the person and
        // activity text keep their layout color.
        val color = when (action.status) {
            ActionStatus.USED -> ContextCompat.getColor(root.context, R.color.black)
            ActionStatus.UNUSED -> ContextCompat.getColor(root.context, R.color.red)
            ActionStatus.DELETED -> ContextCompat.getColor(root.context, R.color.light_gray2)
        }

        if(action.isLast) {
            divider.itemDivider.visibility = View.INVISIBLE
        }

        timeValue.setTextColor(color)
        htText.setTextColor(color)
        constructionName.setTextColor(color)

        if (action.activityName.isBlank()) {
            activityName.hide()
        } else {
            activityName.show()
            activityName.text = action.activityName
        }

        // Tapping the time opens its edit; DELETED rows get no listener at all.
        if (action.status != ActionStatus.DELETED) {
            timeValue.setOnClickListener {
                // LocalTime.parse reads ISO local time, so "08:30" gives 08:30, while "8:30"
                // throws DateTimeParseException when tapped.
                onTimeChange(action.id, LocalTime.parse(action.time))
            }
        }

        if (action.canDelete) {
            deleteButton.show()
            deleteButton.setOnDebouncedClick {
                onDelete(action.id)
            }
        } else {
            deleteButton.hide()
        }
    }
}
