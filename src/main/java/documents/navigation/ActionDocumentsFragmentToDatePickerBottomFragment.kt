/*
 * Describes the navigation action from the documents screen to the date picker bottom sheet,
 * carrying two calendar dates, the picker's initial values and an optional user selection.
 * getArguments puts each field into a Bundle under a key equal to its property name. It picks
 * Parcelable or Serializable storage by checking the declared class at run time.
 */
package documents.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class ActionDocumentsFragmentToDatePickerBottomFragment(
  val selectedDateFrom: Calendar,
  val selectedDateTo: Calendar,
  val datePickerInitValues: DatePickerInitValues,
  val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
  override fun getActionId(): Int =
      R.id.actionDocumentsFragmentToDatePickerBottomFragment

  /**
   * java.util.Calendar implements Serializable but not Parcelable, so both date fields take the
   * Serializable branch and their Parcelable casts are never reached; the suppression covers those
   * casts.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
    val result = Bundle()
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
    // A required argument whose class is neither Parcelable nor Serializable makes getArguments
    // throw UnsupportedOperationException instead of returning a bundle without it.
    if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
      result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
      result.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
    } else {
      throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // This nullable selection has no else branch, unlike the required fields. A null selection is
    // stored as a null value under its key, and a class of neither kind would leave the key out
    // entirely.
    if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
      result.putParcelable("datePickerUserSelection",
          this.datePickerUserSelection as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
      result.putSerializable("datePickerUserSelection",
          this.datePickerUserSelection as Serializable?)
    }
    return result
  }
}
