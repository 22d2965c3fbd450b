/*
 * Packages the arguments for the navigation action from the overview screen to the bottom sheet
 * that adds or edits a planned absence. It uses the same attendance option fields and the same
 * storage choice as the add-attendance action, and differs only in the last key, plannedAbsenceId.
 */
package app.navigation.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionOverviewToAddEditPlannedAbsenceBottom(
    val attendanceOptionId: String?,
    val attendanceOptionTitle: String?,
    val attendanceOptionType: AttendanceType,
    val plannedAbsenceId: String?,
) : NavDirections {
    override fun getActionId(): Int = R.id.actionOverviewFragmentToAddEditPlannedAbsenceBottomFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("attendanceOptionId", this.attendanceOptionId)
            result.putString("attendanceOptionTitle", this.attendanceOptionTitle)
            // Parcelable is checked first, so a type that implements both interfaces is written
            // with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(AttendanceType::class.java)) {
                result.putParcelable("attendanceOptionType", this.attendanceOptionType as Parcelable)
            } else {
                // The cast below cannot fail once this check passes. Without the check, an
                // unsupported type would fail at the cast with a less descriptive error.
                if (!Serializable::class.java.isAssignableFrom(AttendanceType::class.java)) {
                    throw java.lang.UnsupportedOperationException(
                        AttendanceType::class.java.name.toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                result.putSerializable("attendanceOptionType", this.attendanceOptionType as Serializable)
            }

            // A null plannedAbsenceId is written as null rather than left out, so the key is
            // always present in the Bundle.
            result.putString("plannedAbsenceId", this.plannedAbsenceId)
            return result
        }

    override fun toString(): String =
        "ActionOverviewFragmentToAddEditPlannedAbsenceBottomFragment(attendanceOptionId=$attendanceOptionId, " +
            "attendanceOptionTitle=$attendanceOptionTitle, attendanceOptionType=$attendanceOptionType, " +
            "plannedAbsenceId=$plannedAbsenceId)"
}
