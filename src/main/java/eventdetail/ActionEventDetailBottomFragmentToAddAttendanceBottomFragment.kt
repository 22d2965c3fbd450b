/*
 * Describes a navigation request from the event detail bottom sheet to the add-attendance bottom
 * sheet and packs its four values into a Bundle under keys matching the property names. The
 * navigation controller takes the destination from getActionId and the arguments from
 * getArguments. equals compares all four properties, so two requests holding the same values count
 * as equal.
 */
package eventdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.standalone.R
import java.io.Serializable

public data class ActionEventDetailBottomFragmentToAddAttendanceBottomFragment(
  public val attendanceOptionId: String? = null,
  public val attendanceOptionTitle: String? = null,
  public val attendanceOptionType: AttendanceType,
  public val eventId: String? = null,
) : NavDirections {
  public override fun getArguments(): Bundle {
      val result = Bundle()
      // Null ids and titles are still written, so the key is present with a null value rather than
      // absent.
      result.putString("attendanceOptionId", this.attendanceOptionId)
      result.putString("attendanceOptionTitle", this.attendanceOptionTitle)
      // The branch depends on AttendanceType's class, not on the value. If AttendanceType is an
      // enum it takes the Serializable branch, since every Java enum implements Serializable. A
      // type implementing neither interface makes every getArguments call throw.
      if (Parcelable::class.java.isAssignableFrom(AttendanceType::class.java)) {
        result.putParcelable("attendanceOptionType", this.attendanceOptionType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AttendanceType::class.java)) {
        result.putSerializable("attendanceOptionType", this.attendanceOptionType as Serializable)
      } else {
        throw UnsupportedOperationException(AttendanceType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("eventId", this.eventId)
      return result
    }

  public override fun getActionId(): Int = R.id.action_event_detail_bottom_fragment_to_add_attendance_bottom_fragment

  public override fun toString(): String = "ActionEventDetailBottomFragmentToAddAttendanceBottomFragment(attendanceOptionId=$attendanceOptionId, attendanceOptionTitle=$attendanceOptionTitle, attendanceOptionType=$attendanceOptionType, eventId=$eventId)"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionEventDetailBottomFragmentToAddAttendanceBottomFragment) return false
    if (this.attendanceOptionId != other.attendanceOptionId) return false
    if (this.attendanceOptionTitle != other.attendanceOptionTitle) return false
    if (this.attendanceOptionType != other.attendanceOptionType) return false
    if (this.eventId != other.eventId) return false
    return true
  }
}
