/*
 * Carries four values from the profile overview screen to the add-attendance bottom sheet as a
 * Navigation Component NavDirections object. getActionId picks the navigation action, and
 * getArguments packs the values into a Bundle under fixed string keys. equals and hashCode cover
 * all four fields, so two actions holding the same values compare equal.
 */
package app.profile.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.standalone.R
import java.io.Serializable

class AddAttendanceBottomSheetAction(
  val attendanceOptionId: String?,
  val attendanceOptionTitle: String?,
  val attendanceOptionType: AttendanceType,
  val eventId: String?
) : NavDirections {
  /**
   * The destination must read the same keys that getArguments writes, or its arguments arrive
   * missing.
   */
  override fun getActionId(): Int = R.id.action_profile_overview_fragment_to_add_attendance_bottom_fragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("attendanceOptionId", this.attendanceOptionId)
    result.putString("attendanceOptionTitle", this.attendanceOptionTitle)
    // The put method is chosen at run time from AttendanceType's class. Parcelable is checked
    // first, so a type that implements both interfaces is stored as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(AttendanceType::class.java)) {
      result.putParcelable("attendanceOptionType", this.attendanceOptionType as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AttendanceType::class.java))   {
      result.putSerializable("attendanceOptionType", this.attendanceOptionType as
          Serializable)
    } else {
      // Reached only when AttendanceType implements neither interface; then every call to
      // getArguments throws.
      throw UnsupportedOperationException(AttendanceType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("eventId", this.eventId)
    return result
  }

  override fun toString(): String =
      "ActionProfileOverviewFragmentToAddAttendanceBottomFragment(" +
      "attendanceOptionId=" + this.attendanceOptionId + ", attendanceOptionTitle=" +
      this.attendanceOptionTitle + ", attendanceOptionType=" + this.attendanceOptionType +
      ", eventId=" + this.eventId + ")"

  /**
   * A null field adds 0 at its step. With only the type's hash h present, the steps give 0, 0, h
   * and finally 31 * h.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (attendanceOptionId?.hashCode() ?: 0)
    result = 31 * result + (attendanceOptionTitle?.hashCode() ?: 0)
    result = 31 * result + (attendanceOptionType.hashCode())
    result = 31 * result + (eventId?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddAttendanceBottomSheetAction) return false
    if (attendanceOptionId != other.attendanceOptionId) return false
    if (attendanceOptionTitle != other.attendanceOptionTitle) return false
    if (attendanceOptionType != other.attendanceOptionType) return false
    if (eventId != other.eventId) return false
    return true
  }
}
