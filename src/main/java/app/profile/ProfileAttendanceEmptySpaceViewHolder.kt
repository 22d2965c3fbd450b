package app.profile

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptySpaceItemBinding

/** Spacer at the start of a horizontal list of attendance options. */
class ProfileAttendanceEmptySpaceViewHolder(val binding: EmptySpaceItemBinding) : RecyclerView.ViewHolder(binding.root)
