/*
 * Packs a date, a person name and an optional person id into the argument Bundle for the action
 * whose id getActionId returns, so the destination can read each value back under its property
 * name.
 */
package app.seltevia.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import org.threeten.bp.LocalDate

data class ActionSelteViaFragmentToCopyGarvoDorFragment(
    val dateTo: LocalDate,
    val personName: String,
    val personId: String?
) : NavDirections {
  override fun getActionId(): Int =
      R.id.action_person_attendance_fragment_to_copy_day_attendance_fragment

  override fun getArguments(): Bundle {
    val bundle = Bundle()
    // The put method depends on which interface LocalDate implements at runtime, with Parcelable
    // checked first, and the exception is thrown only if LocalDate implements neither.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      bundle.putParcelable("dateTo", this.dateTo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      bundle.putSerializable("dateTo", this.dateTo as Serializable)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    bundle.putString("personName", this.personName)
    // A null personId is still written, so the key exists in the Bundle with a null value.
    bundle.putString("personId", this.personId)
    return bundle
  }
}
