/*
 * Carries the SolroNor screen's move to the date picker bottom sheet: a from and to date, the
 * picker's init values and an optional prior user selection. getActionId names the graph action
 * and getArguments packs the four values; toString, equals and hashCode all use the same four
 * fields, so actions built from equal values compare equal and hash alike.
 */
package app.solronor.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar

class ActionSolroNorToDatePicker(
    selectedDateFrom: GregorianCalendar,
    selectedDateTo: GregorianCalendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {

    /**
     * The constructor demands GregorianCalendar, but the field type is Calendar, which is what the
     * type checks in getArguments inspect.
     */
    val selectedDateFrom: Calendar = selectedDateFrom
    val selectedDateTo: Calendar = selectedDateTo

    override fun getActionId(): Int = R.id.actionSolroNorFragmentToDatePickerBottomFragment

    override fun getArguments(): Bundle {
        val bundle: Bundle = Bundle()
        // Calendar is Serializable and not Parcelable, so this test is always false and the
        // else-if branch stores the date.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            bundle.putParcelable("selectedDateFrom", selectedDateFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            bundle.putSerializable("selectedDateFrom", selectedDateFrom as Serializable)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same dispatch for the upper bound, stored under selectedDateTo.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            bundle.putParcelable("selectedDateTo", selectedDateTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            bundle.putSerializable("selectedDateTo", selectedDateTo as Serializable)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Throws UnsupportedOperationException if DatePickerInitValues implements neither
        // interface, so the call fails before any Bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            bundle.putParcelable("datePickerInitValues", datePickerInitValues as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            bundle.putSerializable("datePickerInitValues", datePickerInitValues as Serializable)
        } else {
            throw UnsupportedOperationException(DatePickerInitValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // With no else branch, a null selection is stored as null, and a type implementing neither
        // interface gets no key at all.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            bundle.putParcelable("datePickerUserSelection", datePickerUserSelection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            bundle.putSerializable("datePickerUserSelection", datePickerUserSelection as Serializable?)
        }
        return bundle
    }

    override fun toString():
        String {
        return "ActionSolroNorFragmentToDatePickerBottomFragment(selectedDateFrom=${selectedDateFrom}, selectedDateTo=${selectedDateTo}, datePickerInitValues=${datePickerInitValues}, datePickerUserSelection=${datePickerUserSelection})"
    }

    override fun equals(other:
                        Any?):
        Boolean {
        if (this === other) return true
        if (other !is ActionSolroNorToDatePicker) return false
        // Dates are compared with Calendar.equals, which looks at the time value and calendar
        // settings, not identity.
        if (selectedDateFrom != other.selectedDateFrom) return false
        if (selectedDateTo
            !=
            other.selectedDateTo
        ) return false
        if (datePickerInitValues
            !=
            other.datePickerInitValues
        ) return false
        if (datePickerUserSelection
            !=
            other.datePickerUserSelection
        ) return false
        return true
    }

    override fun hashCode(): Int {
        var result = selectedDateFrom.hashCode()
        result = 31 * result + selectedDateTo.hashCode()
        result = 31 * result + datePickerInitValues.hashCode()
        // A null selection hashes to 0 through Kotlin's nullable hashCode extension.
        result = 31 * result + datePickerUserSelection.hashCode()
        return result
    }
}
