/*
 * Reads the add attendance sheet's navigation arguments back out of a Bundle. The three string
 * arguments are optional and become null when their key is absent, while attendanceOptionType is
 * required and must be present and non-null, or fromBundle throws IllegalArgumentException.
 */
package app.attendance.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.profile.model.AttendanceType
import java.io.Serializable

data class AddAttendanceBottomFragmentArgs(
    val attendanceOptionId: String?,
    val attendanceOptionTitle: String?,
    val attendanceOptionType: AttendanceType,
    val eventId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddAttendanceBottomFragmentArgs {
            // The class loader is set before any read so the Bundle can unpack classes from this
            // module.
            bundle.classLoader = AddAttendanceBottomFragmentArgs::class.java.classLoader
            val attendanceOptionId: String?
            if (bundle.containsKey("attendanceOptionId")) {
                attendanceOptionId = bundle.getString("attendanceOptionId")
            } else {
                attendanceOptionId = null
            }
            val attendanceOptionTitle: String?
            if (bundle.containsKey("attendanceOptionTitle")) {
                attendanceOptionTitle = bundle.getString("attendanceOptionTitle")
            } else {
                attendanceOptionTitle = null
            }
            val attendanceOptionType: AttendanceType?
            if (bundle.containsKey("attendanceOptionType")) {
                // The test is on AttendanceType's class, not the stored value; an enum passes
                // because Java enums are Serializable, and a type that is neither fails with
                // UnsupportedOperationException before anything is read.
                if (Parcelable::class.java.isAssignableFrom(AttendanceType::class.java) ||
                    Serializable::class.java.isAssignableFrom(AttendanceType::class.java)
                ) {
                    // bundle.get returns an untyped object, so a value of another type under this
                    // key fails the cast with ClassCastException.
                    attendanceOptionType = bundle.get("attendanceOptionType") as AttendanceType?
                } else {
                    throw UnsupportedOperationException(
                            AttendanceType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected separately from a missing
                // key.
                if (attendanceOptionType == null) {
                    throw IllegalArgumentException("Argument \"attendanceOptionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"attendanceOptionType\" is missing and does not have an android:defaultValue")
            }
            val eventId: String?
            if (bundle.containsKey("eventId")) {
                eventId = bundle.getString("eventId")
            } else {
                eventId = null
            }
            return AddAttendanceBottomFragmentArgs(attendanceOptionId, attendanceOptionTitle, attendanceOptionType, eventId)
        }
    }
}
