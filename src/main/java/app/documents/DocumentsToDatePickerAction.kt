/*
 * Packages the two date bounds and the picker's start and selection state into navigation
 * arguments for the move from the documents screen to the date picker bottom sheet. The navigation
 * library takes the destination from getActionId and the arguments from getArguments. The Bundle
 * keys written here must match the argument names that the destination reads back.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class DocumentsToDatePickerAction(
  val selectedDateFrom: Calendar,
  val selectedDateTo: Calendar,
  val datePickerInitValues: DatePickerInitValues,
  val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
  override fun getActionId(): Int = R.id.actionDocumentsFragmentToDatePickerBottomFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    // java.util.Calendar implements Serializable but not Parcelable. For both date bounds the
    // second branch runs and the Calendar is stored with putSerializable, so the throwing branch
    // is never reached for these two.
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
    // The init values are required. The type check picks the Parcelable or Serializable put, and a
    // type that is neither makes the whole call throw before any Bundle is returned.
    if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
      result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
      result.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
    } else {
      throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The nullable cast lets a null selection pass through to the put without a cast failure.
    if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
      result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
      result.putSerializable("datePickerUserSelection",
          this.datePickerUserSelection as Serializable?)
    }
    return result
  }
}
