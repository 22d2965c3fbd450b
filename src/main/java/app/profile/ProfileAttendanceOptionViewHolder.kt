/*
 * Holds the AttendanceWarningBinding for one RecyclerView row, rooted at its rootLayout, plus a
 * callback typed to take a ProfileAttendanceOption.
 */
package app.profile

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.AttendanceWarningBinding

import com.lorsano.app.services.profile.model.ProfileAttendanceOption

class ProfileAttendanceOptionViewHolder(
    val binding: AttendanceWarningBinding,
    val onItemClickListener: ((ProfileAttendanceOption) -> Unit)
) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

}
