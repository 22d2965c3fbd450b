/*
 * Packs four navigation arguments into a Bundle for the action that opens the date picker bottom
 * fragment. The action id comes from a generated resource id. getArguments writes each value under
 * its own string key, using putParcelable when the declared class implements Parcelable and
 * putSerializable when it implements Serializable instead. For the three non-null values, a class
 * that is neither makes the call throw UnsupportedOperationException. For the nullable user
 * selection, that case leaves its key out of the Bundle.
 */
package cyveVio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class ActionCyveVioBottomFragmentToDatePickerBottomFragment(
  val selectedDateFrom: Calendar,
  val selectedDateTo: Calendar,
  val datePickerInitValues: DatePickerInitValues,
  val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
  override fun getActionId(): Int = R.id.actionCyveVioBottomFragmentToDatePickerBottomFragment
  override fun getArguments(): Bundle {
      // Each call builds a new Bundle, so changing a returned Bundle does not affect this object
      // or later calls.
      val result = Bundle()
      // The test looks at the declared class, not the runtime object, so it takes the same branch
      // on every call. Calendar implements Serializable but not Parcelable, so both dates go
      // through putSerializable.
      if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
        result.putParcelable("selectedDateFrom", selectedDateFrom as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
        result.putSerializable("selectedDateFrom", selectedDateFrom as Serializable)
      } else {
        throw UnsupportedOperationException(Calendar::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
        result.putParcelable("selectedDateTo", selectedDateTo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
        result.putSerializable("selectedDateTo", selectedDateTo as Serializable)
      } else {
        throw UnsupportedOperationException(Calendar::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
        result.putParcelable("datePickerInitValues", datePickerInitValues as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
        result.putSerializable("datePickerInitValues", datePickerInitValues as Serializable)
      } else {
        throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
        // A null selection is still stored under its key as a null value, so the key is present
        // even when nothing was chosen.
        result.putParcelable("datePickerUserSelection",
            datePickerUserSelection as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
        result.putSerializable("datePickerUserSelection",
            datePickerUserSelection as Serializable?)
      }
      return result
    }
}
