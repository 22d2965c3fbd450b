package app.attendance.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemAttendanceSummaryBinding

/** Holds the bound month summary row. */
class AttendanceSummaryViewHolder(val binding: ItemAttendanceSummaryBinding) : RecyclerView.ViewHolder(binding.root)
