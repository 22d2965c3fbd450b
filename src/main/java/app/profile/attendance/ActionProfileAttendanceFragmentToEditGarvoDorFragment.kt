/*
 * Carries the arguments for navigating from the profile attendance screen to the edit destination
 * for one shift on one date: getActionId names the navigation action, and getArguments copies the
 * five properties into a Bundle whose keys equal the property names.
 */
package app.profile.attendance

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import org.threeten.bp.LocalDate

public data class ActionProfileAttendanceFragmentToEditGarvoDorFragment(
  public val shiftId: String,
  public val date: LocalDate,
  public val dayName: String?,
  public val shiftName: String?,
  public val personId: String?,
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_profile_attendance_fragment_to_edit_day_attendance_fragment

  public override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("shiftId", this.shiftId)
    // The date goes in as Parcelable when the LocalDate class implements it, and as Serializable
    // otherwise; a class implementing neither makes the call throw instead of dropping the value.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("date", this.date as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("date", this.date as Serializable)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("dayName", this.dayName)
    result.putString("shiftName", this.shiftName)
    result.putString("personId", this.personId)
    return result
  }
}
