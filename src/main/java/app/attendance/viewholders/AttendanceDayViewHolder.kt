/*
 * Holds the views of one attendance day row and three click callbacks for copy, expand and the row
 * itself, all supplied by whoever creates it. setExpanded is its only behaviour: it switches the
 * arrow icon and the row background between the expanded and collapsed looks.
 */
package app.attendance.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.attendance.model.MonthAttendanceDayItem
import com.lorsano.app.standalone.R
import app.ui.binding.ItemViewAttendanceDayBinding
import app.common.resource.getTrendArrowIcon
import com.lorsano.app.utils.show

class AttendanceDayViewHolder(val binding: ItemViewAttendanceDayBinding,
                              val onCopyAttendanceButtonClickListener: (day: MonthAttendanceDayItem) -> Unit,
                              val onExpandClickListener: (day: MonthAttendanceDayItem) -> Unit,
                              val onDayItemClickListener: (day: MonthAttendanceDayItem) -> Unit)
    : RecyclerView.ViewHolder(binding.root)
{

    fun setExpanded(expanded: Boolean)
    {
        // The expand area is shown in both states, so only the icon and background depend on the
        // flag: almost_white when expanded, white when collapsed.
        binding.expandLayout.show()
        val rotation = getTrendArrowIcon(expanded)
        binding.expandIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, rotation))
        if (expanded) {
            binding.dayItemLayout.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.almost_white))
        }
        else {
            binding.dayItemLayout.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.white))
        }
    }
}
