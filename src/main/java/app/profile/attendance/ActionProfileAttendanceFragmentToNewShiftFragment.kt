/*
 * Holds the date and person id needed to open the new shift destination from the profile
 * attendance screen; getArguments turns them into a Bundle keyed by property name, for the action
 * that getActionId returns.
 */
package app.profile.attendance

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import org.threeten.bp.LocalDate

public data class ActionProfileAttendanceFragmentToNewShiftFragment(
  public val date: LocalDate,
  public val personId: String,
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_profile_attendance_fragment_to_new_shift_fragment

  public override fun getArguments(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("date", this.date as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("date", this.date as Serializable)
    } else {
      // Reached only if LocalDate implements neither interface; in that case no Bundle is
      // returned.
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("personId", this.personId)
    return result
  }
}
