/*
 * Describes a navigation step from the MelmeLor screen to the date picker bottom destination. It
 * carries a from/to date range, the picker's start-up values and an optional earlier user
 * selection. The navigation controller reads getActionId and getArguments. getArguments writes
 * each value into a new Bundle under a key equal to its property name, choosing Parcelable or
 * Serializable storage by a runtime type test. equals, hashCode and toString all work over the
 * same four properties, so two instances with equal values count as the same request.
 */
package app.navigation.melmelor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * The constructor takes GregorianCalendar for both dates but stores them as Calendar, so code
 * reading the properties sees only the wider type.
 */
class ActionMelmeLorToDatePickerBottom(
    selectedDateFrom: GregorianCalendar,
    selectedDateTo: GregorianCalendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?,
) : NavDirections {
    /**
     * Holds the caller's calendar object itself, so a change made to that calendar before
     * getArguments runs is what gets written.
     */
    val selectedDateFrom: Calendar = selectedDateFrom
    val selectedDateTo: Calendar = selectedDateTo

    override fun getActionId(): Int = R.id.actionMelmeLorFragmentToDatePickerBottomFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // java.util.Calendar implements Serializable and not Parcelable, so for both dates this
        // first test fails and the Serializable branch runs.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
        } else {
            // Reached only for a non-null property whose type implements neither interface; it
            // aborts the whole Bundle instead of leaving the key out.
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
        // The nullable user selection has no else branch, so if its type matched neither interface
        // the key would be skipped without an exception. A null selection is still written under
        // its key.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as
                    Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putSerializable("datePickerUserSelection", this.datePickerUserSelection as
                    Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMelmeLorToDatePickerBottom) return false

        // Both dates compare through Calendar.equals, not by reference.
        if (this.selectedDateFrom != other.selectedDateFrom) return false
        if (this.selectedDateTo != other.selectedDateTo) return false
        if (this.datePickerInitValues != other.datePickerInitValues) return false
        if (this.datePickerUserSelection != other.datePickerUserSelection) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the four hashes with the multiply-by-31 chain in property order, so instances
        // that are equal under equals get equal hashes.
        var result = selectedDateFrom.hashCode()
        result = 31 * result + selectedDateTo.hashCode()
        result = 31 * result + datePickerInitValues.hashCode()
        // A null selection adds 0, so if the first three steps give h, the result is 31 * h.
        result = 31 * result + (datePickerUserSelection?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the four values in constructor order and is only for display.
     */
    override fun toString(): String {
        return "ActionMelmeLorFragmentToDatePickerBottomFragment(selectedDateFrom=${selectedDateFrom}, selectedDateTo=${selectedDateTo}, datePickerInitValues=${datePickerInitValues}, datePickerUserSelection=${datePickerUserSelection})"
    }
}
