/*
 * Carries a date and a required person id into the argument Bundle for the action whose id
 * getActionId returns.
 */
package app.seltevia.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import org.threeten.bp.LocalDate

data class ActionSelteViaFragmentToNewShiftFragment(
    val date: LocalDate,
    val personId: String
) : NavDirections {
  override fun getActionId(): Int =
      R.id.action_person_attendance_fragment_to_new_shift_fragment

  override fun getArguments(): Bundle {
    val bundle = Bundle()
    // The date is stored under "date" using whichever of Parcelable or Serializable LocalDate
    // implements, checked in that order; if it implements neither, the call throws instead of
    // producing a Bundle.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      bundle.putParcelable("date", this.date as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      bundle.putSerializable("date", this.date as Serializable)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    bundle.putString("personId", this.personId)
    return bundle
  }
}
