/*
 * Rebuilds the navigation arguments of the planned-absence bottom sheet from a Bundle. The three
 * string fields are optional and come back null when their keys are absent. attendanceOptionType
 * is required and must be non-null. fromBundle reads each key in turn and only then calls the
 * constructor, so a bad bundle fails before any object is made.
 */
package app.attendance.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.profile.model.AttendanceType
import java.io.Serializable

data class AddEditPlannedAbsenceBottomFragmentArgs(
    val attendanceOptionId: String?,
    val attendanceOptionTitle: String?,
    val attendanceOptionType: AttendanceType,
    val plannedAbsenceId: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddEditPlannedAbsenceBottomFragmentArgs {
            // Set before any read so that a Parcelable or Serializable AttendanceType stored in
            // the bundle is unmarshalled with this class's loader.
            bundle.classLoader = AddEditPlannedAbsenceBottomFragmentArgs::class.java.classLoader
            val __attendanceOptionId : String?
            if (bundle.containsKey("attendanceOptionId")) {
                __attendanceOptionId = bundle.getString("attendanceOptionId")
            } else {
                    __attendanceOptionId = null
            }
            val __attendanceOptionTitle : String?
            if (bundle.containsKey("attendanceOptionTitle")) {
                __attendanceOptionTitle = bundle.getString("attendanceOptionTitle")
            } else {
                    __attendanceOptionTitle = null
            }
            val __attendanceOptionType : AttendanceType?
            if (bundle.containsKey("attendanceOptionType")) {
                // Checked at run time against the declared type; if AttendanceType is neither
                // Parcelable nor Serializable, reading stops with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(AttendanceType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AttendanceType::class.java)) {
                    __attendanceOptionType = bundle.get("attendanceOptionType") as AttendanceType?
                } else {
                    throw UnsupportedOperationException(AttendanceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected as well, with its own
                // message, so the constructed args never hold a null type.
                if (__attendanceOptionType == null) {
                    throw IllegalArgumentException("Argument \"attendanceOptionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"attendanceOptionType\" is missing and does not have an android:defaultValue")
            }
            val __plannedAbsenceId : String?
            if (bundle.containsKey("plannedAbsenceId")) {
                __plannedAbsenceId = bundle.getString("plannedAbsenceId")
            } else {
                    __plannedAbsenceId = null
            }
            // For example, a bundle holding only attendanceOptionType yields args with
            // attendanceOptionId, attendanceOptionTitle and plannedAbsenceId all null.
            return AddEditPlannedAbsenceBottomFragmentArgs(__attendanceOptionId, __attendanceOptionTitle,
                    __attendanceOptionType, __plannedAbsenceId)
        }
    }
}
