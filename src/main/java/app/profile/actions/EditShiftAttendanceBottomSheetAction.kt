/*
 * Packs a shift attendance edit request into NavDirections for navigating from the profile
 * overview to the edit shift attendance bottom sheet. shiftId and date are required, while
 * dayName, shiftName and personId may be null. getArguments writes each value under its own key,
 * and equals and hashCode use all five fields.
 */
package app.profile.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import org.threeten.bp.LocalDate

class EditShiftAttendanceBottomSheetAction(
  val shiftId: String,
  val dayName: String?,
  val shiftName: String?,
  val date: LocalDate,
  val personId: String?
) : NavDirections {
  override fun getActionId(): Int = R.id.actionProfileOverviewFragmentToEditShiftAttendanceBottomFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("shiftId", this.shiftId)
    // The date is stored through the first interface LocalDate implements, checking Parcelable
    // before Serializable. If it implements neither, getArguments throws.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("date", this.date as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java))   {
      result.putSerializable("date", this.date as Serializable)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Bundle keys are independent, so the order of these puts does not matter, and null names or
    // ids are still stored.
    result.putString("dayName", this.dayName)
    result.putString("shiftName", this.shiftName)
    result.putString("personId", this.personId)
    return result
  }

  override fun toString(): String =
      "ActionProfileOverviewFragmentToEditShiftAttendanceBottomFragment(" +
      "shiftId=" + this.shiftId + ", date=" + this.date + ", dayName=" + this.dayName +
      ", shiftName=" + this.shiftName + ", personId=" + this.personId + ")"

  /**
   * Fields are folded in the order shiftId, date, dayName, shiftName, personId, which matches
   * toString rather than the constructor. shiftId and date cannot be null, so they are hashed
   * directly.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + shiftId.hashCode()
    result = 31 * result + (date.hashCode())
    result = 31 * result + (dayName?.hashCode() ?: 0)
    result = 31 * result + (shiftName?.hashCode() ?: 0)
    result = 31 * result + (personId?.hashCode() ?: 0)
    return result
  }

  /**
   * Uses exactly the fields that hashCode uses, so equal objects also hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EditShiftAttendanceBottomSheetAction) return false
    if (shiftId != other.shiftId) return false
    if (date != other.date) return false
    if (dayName != other.dayName) return false
    if (shiftName != other.shiftName) return false
    if (personId != other.personId) return false
    return true
  }
}
