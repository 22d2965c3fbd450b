/*
 * Bundles the arguments for the navigation action from the main events screen to the date picker
 * bottom sheet. The caller supplies a date range, the picker's initial values and an optional
 * earlier selection. The navigation component then reads getActionId to pick the destination and
 * getArguments to fill its arguments. Each value goes under a fixed key, and these keys must match
 * the names the destination reads. equals, hashCode and toString cover all four values, so two
 * instances with the same arguments compare equal.
 */
package app.events2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar

class ActionMainEventsFragmentToDatePickerBottomFragment(
    selectedDateFrom: GregorianCalendar,
    selectedDateTo: GregorianCalendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
    /**
     * The constructor takes GregorianCalendar, but the property is exposed as the wider Calendar
     * type, so getArguments tests Calendar rather than the subclass.
     */
    val selectedDateFrom: Calendar = selectedDateFrom
    val selectedDateTo: Calendar = selectedDateTo

    override fun getActionId(): Int = R.id.actionMainEventsFragmentToDatePickerBottomFragment

    override fun getArguments() : Bundle {
        val __outBundle = Bundle()
        // Each test checks the declared type, not the runtime object. java.util.Calendar
        // implements Serializable and not Parcelable, so for both dates the putSerializable branch
        // runs and the throw is not reached.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            __outBundle.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            __outBundle.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            __outBundle.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            __outBundle.putSerializable("selectedDateTo", this.selectedDateTo as Serializable)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The branch chosen here depends on which interface DatePickerInitValues implements. If it
        // implements neither, building the Bundle fails with UnsupportedOperationException before
        // any navigation happens.
        if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            __outBundle.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            __outBundle.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
        } else {
            throw UnsupportedOperationException(DatePickerInitValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the three required values, the nullable selection has no else branch, so if its
        // type implements neither interface the key is simply left out. A null selection is
        // written as a null value under its key.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            __outBundle.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            __outBundle.putSerializable("datePickerUserSelection", this.datePickerUserSelection as Serializable?)
        }
        return __outBundle
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is ActionMainEventsFragmentToDatePickerBottomFragment) return false

        // Calendar equality compares more than the instant, including time zone and calendar
        // settings, so two calendars for the same moment can still differ here.
        if (this.selectedDateFrom != other.selectedDateFrom) return false
        if (this.selectedDateTo != other.selectedDateTo) return false
        if (this.datePickerInitValues != other.datePickerInitValues) return false
        if (this.datePickerUserSelection != other.datePickerUserSelection) return false
        return true
    }

    override fun hashCode() : Int {
        // Each step folds in one field as result = 31 * previous + field hash, and a null
        // selection adds 0.
        var result = selectedDateFrom.hashCode()
        result = 31 * result + selectedDateTo.hashCode()
        result = 31 * result + datePickerInitValues.hashCode()
        result = 31 * result + (datePickerUserSelection?.hashCode() ?: 0)
        return result
    }

    override fun toString() : String {
        return "ActionMainEventsFragmentToDatePickerBottomFragment(" +
        "selectedDateFrom=${selectedDateFrom}, " +
        "selectedDateTo=${selectedDateTo}, " +
        "datePickerInitValues=${datePickerInitValues}, " +
        "datePickerUserSelection=${datePickerUserSelection})"
    }
}
