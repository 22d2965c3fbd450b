/*
 * Navigation step to the profile attendance screen with an optional latest invalid shift as its
 * only argument; the navigation component takes the destination action and the bundle from the two
 * overrides.
 */
package app.attendance.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.profile.model.LatestInvalidShift
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionToProfileAttendanceFragment(
    val latestInvalidShift: LatestInvalidShift? = null,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_add_attendance_bottom_fragment_to_profile_attendance_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is on the class, not the value, so a null shift is still stored under its key,
        // and a type that is neither Parcelable nor Serializable leaves the bundle empty.
        if (Parcelable::class.java.isAssignableFrom(LatestInvalidShift::class.java)) {
            result.putParcelable("latestInvalidShift", this.latestInvalidShift as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatestInvalidShift::class.java)) {
            result.putSerializable("latestInvalidShift", this.latestInvalidShift as Serializable?)
        }
        return result
    }
}
