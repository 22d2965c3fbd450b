/*
 * Navigation action that carries two calendar dates, the date picker's start values and an
 * optional earlier user selection to the date picker bottom sheet. getActionId names the action,
 * and getArguments packs each field into a Bundle under its property name. For each type it checks
 * at runtime whether the class is Parcelable or Serializable and stores the value the matching
 * way.
 */
package app.velteRia.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class ActionVelteRiaFragmentToDatePickerBottomFragment(
  val selectedDateFrom: Calendar,
  val selectedDateTo: Calendar,
  val datePickerInitValues: DatePickerInitValues,
  val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
  override fun getActionId(): Int = R.id.action_workplace_ohs_fragment_to_date_picker_bottom_fragment

  /**
   * The casts are statically unprovable for these types, so the warning is silenced; the
   * isAssignableFrom checks decide at runtime which cast runs.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
    val result = Bundle()
    // java.util.Calendar implements Serializable but not Parcelable, so the dates take the
    // putSerializable branch.
    if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
      result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
      result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
    } else {
      // Reached only when a type is neither kind; each of the three required arguments fails here
      // rather than being silently dropped.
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
    // The nullable selection has no throwing branch: if its type were neither kind, the key would
    // be left out, and a null selection is stored as null under the key.
    if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
      result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
      result.putSerializable("datePickerUserSelection", this.datePickerUserSelection as Serializable?)
    }
    return result
  }
}
