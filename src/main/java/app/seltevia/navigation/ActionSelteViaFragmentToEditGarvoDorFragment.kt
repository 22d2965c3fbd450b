/*
 * Builds the argument Bundle for the action whose id getActionId returns: a required shift id and
 * date plus three optional strings, each stored under a key equal to its property name.
 */
package app.seltevia.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import org.threeten.bp.LocalDate

data class ActionSelteViaFragmentToEditGarvoDorFragment(
    val shiftId: String,
    val date: LocalDate,
    val dayName: String?,
    val shiftName: String?,
    val personId: String?
) : NavDirections {
  override fun getActionId(): Int =
      R.id.action_person_attendance_fragment_to_edit_day_attendance_fragment

  override fun getArguments(): Bundle {
    val bundle = Bundle()
    bundle.putString("shiftId", this.shiftId)
    // Parcelable is checked before Serializable, and if LocalDate implements neither, every
    // getArguments call throws and no Bundle is built.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      bundle.putParcelable("date", this.date as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      bundle.putSerializable("date", this.date as Serializable)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Null dayName, shiftName or personId values are stored as explicit nulls, so readers find
    // each key present but empty.
    bundle.putString("dayName", this.dayName)
    bundle.putString("shiftName", this.shiftName)
    bundle.putString("personId", this.personId)
    return bundle
  }
}
