/*
 * Builds the navigation action from the documents screen to the date picker bottom sheet. It packs
 * two Calendar bounds, the picker's init values and an optional earlier user selection into a
 * Bundle. Each argument is stored under its property name as key. For each one, putParcelable or
 * putSerializable is chosen at runtime by checking which interface the declared class implements.
 * The receiving destination reads these keys back, so the key strings must stay in step with it.
 */
package app.documents.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class ActionDocumentsFragmentToDatePickerBottomFragment(
    public val selectedDateFrom: Calendar,
    public val selectedDateTo: Calendar,
  public val datePickerInitValues: DatePickerInitValues,
  public val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
  public override fun getActionId(): Int = R.id.actionDocumentsFragmentToDatePickerBottomFragment

  public override fun getArguments(): Bundle {
      val result = Bundle()
      // java.util.Calendar implements Serializable but not Parcelable, so this test is false and
      // both dates go into the Bundle through putSerializable.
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
        result.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
      } else {
        throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The selection is nullable, and the nullable casts let a null pass through and be stored
      // under the key. Unlike the other three arguments there is no throwing branch, so a type
      // that fits neither interface leaves the key absent.
      if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
        result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
        result.putSerializable("datePickerUserSelection", this.datePickerUserSelection as
            Serializable?)
      }
      return result
    }
}
