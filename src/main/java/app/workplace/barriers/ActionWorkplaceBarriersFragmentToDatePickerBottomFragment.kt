/*
 * Navigation directions that pair the action id for the date picker sheet with four arguments
 * packed into a Bundle. For each argument, getArguments checks whether the type is Parcelable,
 * then whether it is Serializable, and stores it under a key equal to the property name.
 * java.util.Calendar implements Serializable, so both dates take the Serializable branch. Non-null
 * arguments whose type is neither kind throw UnsupportedOperationException.
 */
package app.workplace.barriers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class ActionWorkplaceBarriersFragmentToDatePickerBottomFragment(
  val selectedDateFrom: Calendar,
  val selectedDateTo: Calendar,
  val datePickerInitValues: DatePickerInitValues,
  val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
  override fun getActionId(): Int = R.id.actionWorkplaceBarriersFragmentToDatePickerBottomFragment

  /**
   * Silences the warning on casts in branches that the runtime type checks never let run.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
      val result = Bundle()
      // The checks are made on the declared class, not on the value, so the branch chosen is fixed
      // for each type.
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
      if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
        result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
        result.putSerializable("datePickerInitValues", this.datePickerInitValues as
            Serializable)
      } else {
        throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The selection is nullable and casts with a nullable type, so null is stored. With no else
      // branch, a type that is neither kind is left out of the Bundle instead of throwing.
      if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
        result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
        result.putSerializable("datePickerUserSelection", this.datePickerUserSelection as
            Serializable?)
      }
      // A reader must use these same key strings to get the values back.
      return result
    }
}
