/*
 * Navigation action to the date picker sheet, carrying a date range, initial picker values and an
 * optional earlier user selection. getArguments writes each value into a Bundle under its own
 * property name. It chooses putParcelable or putSerializable by which interface the declared type
 * implements. Non-nullable values whose type implements neither interface throw
 * UnsupportedOperationException, so they are never silently left out.
 */
package workplace

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class ActionToDatePickerBottomFragment(
    val selectedDateFrom: Calendar,
    val selectedDateTo: Calendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
    /**
     * Identifies the navigation graph action that leads to the date picker sheet.
     */
    override fun getActionId(): Int = R.id.action_license_plate_permits_fragment_to_date_picker_bottom_fragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // java.util.Calendar implements Serializable but not Parcelable, so both date values
            // take the putSerializable branch.
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
            } else {
                throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Same check as for selectedDateFrom, repeated for the end of the range.
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                result.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                result.putSerializable("selectedDateTo", this.selectedDateTo as Serializable)
            } else {
                throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The choice follows the declared class, not the runtime object, so a subclass
            // instance is stored the same way.
            if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                result.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
            } else {
                throw UnsupportedOperationException(DatePickerInitValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Nullable value: the cast keeps null, so a null selection is stored as a null entry.
            // If the type implemented neither interface, the key would be skipped instead of
            // throwing.
            if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                result.putSerializable("datePickerUserSelection", this.datePickerUserSelection as Serializable?)
            }
            return result
        }

    override fun toString(): String =
        "ActionLicensePlatePermitsFragmentToDatePickerBottomFragment(selectedDateFrom=$selectedDateFrom, selectedDateTo=$selectedDateTo, datePickerInitValues=$datePickerInitValues, datePickerUserSelection=$datePickerUserSelection)"
}
