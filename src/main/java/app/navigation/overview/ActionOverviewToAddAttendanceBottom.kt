/*
 * Packages the arguments for the navigation action from the overview screen to the add-attendance
 * bottom sheet. getArguments writes the two option strings and eventId directly. For
 * attendanceOptionType, it tests the class at run time to pick Parcelable or Serializable storage.
 * That field is non-null, and a type of neither kind makes getArguments throw rather than drop the
 * key.
 */
package app.navigation.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionOverviewToAddAttendanceBottom(
    val attendanceOptionId: String?,
    val attendanceOptionTitle: String?,
    val attendanceOptionType: AttendanceType,
    val eventId: String?,
) : NavDirections {
    override fun getActionId(): Int = R.id.actionOverviewFragmentToAddAttendanceBottomFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("attendanceOptionId", this.attendanceOptionId)
            result.putString("attendanceOptionTitle", this.attendanceOptionTitle)
            if (Parcelable::class.java.isAssignableFrom(AttendanceType::class.java)) {
                result.putParcelable("attendanceOptionType", this.attendanceOptionType as Parcelable)
            } else {
                // An enum always passes this test, because java.lang.Enum implements Serializable.
                // The throw is therefore reached only by a class that is neither Parcelable,
                // Serializable nor an enum, and it happens on each getArguments call.
                if (!Serializable::class.java.isAssignableFrom(AttendanceType::class.java)) {
                    throw java.lang.UnsupportedOperationException(
                        AttendanceType::class.java.getName().toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                result.putSerializable("attendanceOptionType", this.attendanceOptionType as Serializable)
            }

            result.putString("eventId", this.eventId)
            return result
        }

    override fun toString(): String =
        "ActionOverviewFragmentToAddAttendanceBottomFragment(attendanceOptionId=$attendanceOptionId, " +
            "attendanceOptionTitle=$attendanceOptionTitle, attendanceOptionType=$attendanceOptionType, eventId=$eventId)"
}
