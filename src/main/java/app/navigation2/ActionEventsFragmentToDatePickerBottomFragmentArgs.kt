/*
 * Packs the arguments for the navigation action from the events screen to the date picker bottom
 * sheet into a Bundle, with each value stored under its property name. The caller builds the
 * object with both date bounds, the picker's start values and an optional earlier selection. The
 * navigation controller then reads getActionId and getArguments. Each argument's Bundle setter is
 * picked by testing its declared class against Parcelable and then Serializable, not its runtime
 * value. equals, hashCode and toString cover all four values, so two directions with equal
 * arguments compare equal.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar

class ActionEventsFragmentToDatePickerBottomFragmentArgs(
    selectedDateFrom: GregorianCalendar,
    selectedDateTo: GregorianCalendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {

    /**
     * The constructor requires GregorianCalendar, but the properties expose the wider Calendar
     * type, so getArguments tests Calendar's class rather than GregorianCalendar's.
     */
    val selectedDateFrom: Calendar = selectedDateFrom
    val selectedDateTo: Calendar = selectedDateTo

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Calendar implements Serializable and not Parcelable, so each date takes the
        // putSerializable branch; the throw below runs only for a declared type that implements
        // neither interface.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
        } else {
            throw UnsupportedOperationException(
                Calendar::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putSerializable("selectedDateTo", this.selectedDateTo as Serializable)
        } else {
            throw UnsupportedOperationException(
                Calendar::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
        } else {
            throw UnsupportedOperationException(
                DatePickerInitValues::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The selection may be null: the safe cast and the nullable cast both store null under the
        // key. Unlike the required values, no exception is thrown when the type fits neither
        // interface, so the key is then left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putParcelable(
                "datePickerUserSelection",
                this.datePickerUserSelection as? Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putSerializable(
                "datePickerUserSelection",
                this.datePickerUserSelection as Serializable?
            )
        }
        return result
    }

    override fun getActionId(): Int {
        return R.id.action_events_fragment_to_date_picker_bottom_fragment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionEventsFragmentToDatePickerBottomFragmentArgs) return false
        if (selectedDateFrom != other.selectedDateFrom) return false
        if (selectedDateTo != other.selectedDateTo) return false
        if (datePickerInitValues != other.datePickerInitValues) return false
        if (datePickerUserSelection != other.datePickerUserSelection) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the four hashes by multiplying by 31 at each step, so their order matters, and
        // a null selection adds 0. For example, hashes 1, 2 and 3 with a null selection give
        // ((1*31+2)*31+3)*31+0 = 31806.
        var result = selectedDateFrom.hashCode()
        result = 31 * result + selectedDateTo.hashCode()
        result = 31 * result + datePickerInitValues.hashCode()
        result = 31 * result + (datePickerUserSelection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionEventsFragmentToDatePickerBottomFragment(selectedDateFrom=$selectedDateFrom, selectedDateTo=$selectedDateTo, datePickerInitValues=$datePickerInitValues, datePickerUserSelection=$datePickerUserSelection)"
    }
}
