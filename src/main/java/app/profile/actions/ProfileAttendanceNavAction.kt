/*
 * Describes a move to the attendance screen whose only argument is the latest invalid shift, or
 * null. The Bundle, equality and hash all come from that one field.
 */
package app.profile.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.profile.model.LatestInvalidShift
import com.lorsano.app.standalone.R
import java.io.Serializable

class ProfileAttendanceNavAction(
    val latestInvalidShift: LatestInvalidShift? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.action_profile_overview_fragment_to_profile_attendance_fragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch depends only on the declared type, so it never changes between calls. A
            // null shift is stored as null under the key, and a type that is neither Parcelable
            // nor Serializable leaves the Bundle empty.
            if (Parcelable::class.java.isAssignableFrom(LatestInvalidShift::class.java)) {
                result.putParcelable("latestInvalidShift", this.latestInvalidShift as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LatestInvalidShift::class.java)) {
                result.putSerializable("latestInvalidShift", this.latestInvalidShift as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ProfileAttendanceNavAction) return false
        if (latestInvalidShift != other.latestInvalidShift) return false
        return true
    }

    override fun hashCode(): Int {
        // With one field, the hash is that field's hash, or 0 when the shift is null.
        var result = latestInvalidShift?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "ActionProfileOverviewFragmentToProfileAttendanceFragment(latestInvalidShift=$latestInvalidShift)"
    }
}
