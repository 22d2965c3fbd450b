/*
 * Wraps the binding for one attendance sub-row and keeps a click callback that takes a month
 * attendance day; it adds no behaviour of its own.
 */
package app.attendance.viewholders

import androidx.recyclerview.widget.RecyclerView
import api.attendance.MonthAttendance
import app.ui.binding.ItemAttendanceSubDataBinding

class SubItemViewHolder(val binding: ItemAttendanceSubDataBinding,
                        val onSubItemClickListener: (day: MonthAttendance.MonthAttendanceDay) -> Unit) :
        RecyclerView.ViewHolder(binding.root)
{
}
