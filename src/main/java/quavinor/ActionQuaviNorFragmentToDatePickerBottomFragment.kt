/*
 * Navigation directions that pack two Calendar dates, the date picker's initial values and an
 * optional user selection into a Bundle for the date picker action. getArguments checks each
 * argument's type at runtime and stores it with putParcelable or putSerializable under a fixed
 * key. A required argument whose type is neither Parcelable nor Serializable throws
 * UnsupportedOperationException. For the nullable selection the key is simply left out in that
 * case.
 */
package quavinor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

/**
 * Navigation helper for navigation between [QuaviNorFragment] and [DatePickerBottomFragment]
 */
data class ActionQuaviNorFragmentToDatePickerBottomFragment(
    val selectedDateFrom: Calendar,
    val selectedDateTo: Calendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {

    /**
     * Resource id of the navigation action that these directions trigger.
     */
    override fun getActionId(): Int {
        return R.id.action_profile_ohs_fragment_to_date_picker_bottom_fragment
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // java.util.Calendar implements Serializable but not Parcelable, so both date keys are
        // stored through putSerializable.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putSerializable("selectedDateTo", this.selectedDateTo as Serializable)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
        } else {
            throw UnsupportedOperationException(DatePickerInitValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This check has no throwing else branch, unlike the ones above. A null selection is
        // stored under its key as a null value.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putSerializable("datePickerUserSelection", this.datePickerUserSelection as Serializable?)
        }
        return result
    }

}
