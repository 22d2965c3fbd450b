/*
 * Carries the arguments for moving from the trips profile to the date picker bottom sheet.
 * getArguments stores each field under its own name. It picks putParcelable or putSerializable by
 * checking the field's declared class at runtime, so the receiving side must read the same keys.
 */
package mytrips

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class ProfileToDatePickerAction(
    val selectedDateFrom: Calendar,
    val selectedDateTo: Calendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection? = null
) : NavDirections {

    override fun getActionId(): Int = R.id.action_profile_my_trips_fragment_to_date_picker_bottom_fragment

    /**
     * Each cast is checked against the class first, so the compiler warning about casts never
     * succeeding is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // java.util.Calendar implements Serializable but not Parcelable, so both date fields
            // take the putSerializable branch.
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
            } else {
                // If a required field's class is neither Parcelable nor Serializable, the whole
                // call throws rather than leaving the key out.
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
            // The optional selection has no throwing branch: a null value is stored under the key
            // as null, and a class matching neither interface would leave the key missing.
            if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                result.putSerializable("datePickerUserSelection", this.datePickerUserSelection as Serializable?)
            }
            return result
        }

    /**
     * Reports the navigation action's name rather than this class's name, so log lines show the
     * action.
     */
    override fun toString(): String =
        "ActionProfileMyTripsFragmentToDatePickerBottomFragment(selectedDateFrom=" + selectedDateFrom +
            ", selectedDateTo=" + selectedDateTo + ", datePickerInitValues=" + datePickerInitValues +
            ", datePickerUserSelection=" + datePickerUserSelection + ")"
}
