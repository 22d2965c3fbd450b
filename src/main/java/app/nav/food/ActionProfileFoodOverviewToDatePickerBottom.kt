/*
 * Navigation action from the profile food overview to the date picker bottom destination, carrying
 * a from/to date range, the picker's initial values and an optional earlier user selection. The
 * constructor accepts GregorianCalendar but stores both dates as Calendar, and getArguments writes
 * each of the four values into a Bundle under its own property name. equals and hashCode cover all
 * four values, with a null user selection hashing as 0.
 */
package app.nav.food

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar

public class ActionProfileFoodOverviewToDatePickerBottom(
  selectedDateFrom: GregorianCalendar,
  selectedDateTo: GregorianCalendar,
  public val datePickerInitValues: DatePickerInitValues,
  public val datePickerUserSelection: DatePickerUserSelection?,
) : NavDirections {
  /**
   * Widened to Calendar, so the runtime type checks below test Calendar rather than
   * GregorianCalendar.
   */
  public val selectedDateFrom: Calendar = selectedDateFrom

  public val selectedDateTo: Calendar = selectedDateTo

  override public fun getActionId(): Int =
      R.id.action_profile_food_overview_fragment_to_date_picker_bottom_fragment

  override public fun getArguments(): Bundle {
      val result = Bundle()
      // Calendar implements Serializable and not Parcelable, so both dates end up stored through
      // putSerializable.
      if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
        result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
        result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
      } else {
        throw UnsupportedOperationException(Calendar::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
        result.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
        result.putSerializable("selectedDateTo", this.selectedDateTo as Serializable)
      } else {
        throw UnsupportedOperationException(Calendar::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // If the init-values type implements neither interface, this throws
      // UnsupportedOperationException, so navigating with this action fails while its arguments
      // are being packed.
      if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
        result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
        result.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
      } else {
        throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The user selection may be null and has no throwing else branch: a null value is stored as
      // a null entry, and a type implementing neither interface leaves the key absent.
      if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
        result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as
            Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
        result.putSerializable("datePickerUserSelection", this.datePickerUserSelection as
            Serializable?)
      }
      return result
    }

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionProfileFoodOverviewToDatePickerBottom) return false
    if (this.selectedDateFrom != other.selectedDateFrom) return false
    if (this.selectedDateTo != other.selectedDateTo) return false
    if (this.datePickerInitValues != other.datePickerInitValues) return false
    if (this.datePickerUserSelection != other.datePickerUserSelection) return false
    return true
  }

  override public fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next hash; with component hashes 1, 2, 3 and a null
    // selection the result is ((1*31+2)*31+3)*31+0 = 31806.
    var result = this.selectedDateFrom.hashCode()
    result = 31 * result + (this.selectedDateTo.hashCode())
    result = 31 * result + (this.datePickerInitValues.hashCode())
    result = 31 * result + (this.datePickerUserSelection?.hashCode() ?: 0)
    return result
  }

  /**
   * The string uses the fragment-suffixed action name, not the class name.
   */
  override public fun toString(): String {
    return "ActionProfileFoodOverviewFragmentToDatePickerBottomFragment(selectedDateFrom=" +
        "${selectedDateFrom}" + ", selectedDateTo=" + "${selectedDateTo}" +
        ", datePickerInitValues=" + "${datePickerInitValues}" + ", datePickerUserSelection=" +
        "${datePickerUserSelection}" + ")"
  }
}
