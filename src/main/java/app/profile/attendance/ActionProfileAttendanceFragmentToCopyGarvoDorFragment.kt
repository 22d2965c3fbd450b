/*
 * Packages the arguments for navigating from the profile attendance screen to the copy
 * destination: getActionId names the navigation action, and getArguments writes dateTo, personName
 * and personId into a Bundle under keys equal to the property names.
 */
package app.profile.attendance

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import org.threeten.bp.LocalDate

public data class ActionProfileAttendanceFragmentToCopyGarvoDorFragment(
  public val dateTo: LocalDate,
  public val personName: String,
  public val personId: String?,
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_profile_attendance_fragment_to_copy_day_attendance_fragment

  public override fun getArguments(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("dateTo", this.dateTo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("dateTo", this.dateTo as Serializable)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("personName", this.personName)
    // A null personId is stored as a null entry under its key rather than being left out.
    result.putString("personId", this.personId)
    return result
  }
}
