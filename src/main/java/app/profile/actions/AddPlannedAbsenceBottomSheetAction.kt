/*
 * Describes navigation from the profile overview to the bottom sheet that adds or edits a planned
 * absence, as a NavDirections object. getActionId names the navigation action, and getArguments
 * builds a Bundle from the three attendance-option values and plannedAbsenceId. It matches the
 * add-attendance action except for its fourth field, and value equality and hashing cover all four
 * fields.
 */
package app.profile.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.standalone.R
import java.io.Serializable

class AddPlannedAbsenceBottomSheetAction(
  val attendanceOptionId: String?,
  val attendanceOptionTitle: String?,
  val attendanceOptionType: AttendanceType,
  val plannedAbsenceId: String?
) : NavDirections {
  override fun getActionId(): Int = R.id.action_profile_overview_fragment_to_add_edit_planned_absence_bottom_fragment

  /**
   * Each call builds a fresh Bundle. A null id or title is stored as a null entry under its key
   * rather than being left out.
   */
  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("attendanceOptionId", this.attendanceOptionId)
    result.putString("attendanceOptionTitle", this.attendanceOptionTitle)
    // The stored kind depends only on which interfaces AttendanceType implements, never on the
    // instance, and Parcelable is tested before Serializable.
    if (Parcelable::class.java.isAssignableFrom(AttendanceType::class.java)) {
      result.putParcelable("attendanceOptionType", this.attendanceOptionType as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AttendanceType::class.java))   {
      result.putSerializable("attendanceOptionType", this.attendanceOptionType as
          Serializable)
    } else {
      throw UnsupportedOperationException(AttendanceType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("plannedAbsenceId", this.plannedAbsenceId)
    return result
  }

  /**
   * The label is a literal string, so it does not follow the class name.
   */
  override fun toString(): String =
      "ActionProfileOverviewFragmentToAddEditPlannedAbsenceBottomFragment(" +
      "attendanceOptionId=" + this.attendanceOptionId + ", attendanceOptionTitle=" +
      this.attendanceOptionTitle + ", attendanceOptionType=" + this.attendanceOptionType +
      ", plannedAbsenceId=" + this.plannedAbsenceId + ")"

  /**
   * Fields are folded in constructor order with multiplier 31. For example, with null id and
   * title, type hash h and plannedAbsenceId hash p, the result is 31 * h + p.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (attendanceOptionId?.hashCode() ?: 0)
    result = 31 * result + (attendanceOptionTitle?.hashCode() ?: 0)
    result = 31 * result + (attendanceOptionType.hashCode())
    result = 31 * result + (plannedAbsenceId?.hashCode() ?: 0)
    return result
  }

  /**
   * Equal only to another AddPlannedAbsenceBottomSheetAction whose fields all match. The String?
   * fields compare with ==, so two nulls count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddPlannedAbsenceBottomSheetAction) return false
    if (attendanceOptionId != other.attendanceOptionId) return false
    if (attendanceOptionTitle != other.attendanceOptionTitle) return false
    if (attendanceOptionType != other.attendanceOptionType) return false
    if (plannedAbsenceId != other.plannedAbsenceId) return false
    return true
  }
}
