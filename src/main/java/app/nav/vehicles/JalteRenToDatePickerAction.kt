/*
 * Describes navigation from the vehicles trips screen to the date picker bottom sheet, with a date
 * range, initial picker values and an optional prior selection. getArguments builds a fresh Bundle
 * on each call and stores every value under its property name, so the picker must read the same
 * keys. For each value it chooses putParcelable or putSerializable by testing the declared class
 * at runtime. All four values take part in equals, hashCode and toString.
 */
package app.nav.vehicles

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar

class JalteRenToDatePickerAction(
    selectedDateFrom: GregorianCalendar,
    selectedDateTo: GregorianCalendar,
    datePickerInitValues: DatePickerInitValues,
    datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {

    /**
     * Although callers pass GregorianCalendar, the dates are kept as Calendar, which is the class
     * tested when the arguments are built.
     */
    val selectedDateFrom: Calendar = selectedDateFrom
    val selectedDateTo: Calendar = selectedDateTo
    val datePickerInitValues: DatePickerInitValues = datePickerInitValues
    val datePickerUserSelection: DatePickerUserSelection? = datePickerUserSelection

    override fun getActionId(): Int = R.id.actionVehiclesTripsFragmentToDatePickerBottomFragment

    override fun getArguments(): Bundle = Bundle().apply {
            // Calendar is Serializable and not Parcelable, so the date is written with
            // putSerializable; the same holds for selectedDateTo below.
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                putParcelable("selectedDateFrom", this@JalteRenToDatePickerAction.selectedDateFrom as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                putSerializable("selectedDateFrom", this@JalteRenToDatePickerAction.selectedDateFrom)
            } else {
                // Only a type implementing neither interface ends up here; Calendar is not one, so
                // this throw is not hit for the dates.
                throw UnsupportedOperationException(Calendar::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                putParcelable("selectedDateTo", this@JalteRenToDatePickerAction.selectedDateTo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                putSerializable("selectedDateTo", this@JalteRenToDatePickerAction.selectedDateTo)
            } else {
                throw UnsupportedOperationException(Calendar::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
            // The initial values are required, so missing serialization support would throw here
            // rather than silently drop them.
            if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                putParcelable("datePickerInitValues", this@JalteRenToDatePickerAction.datePickerInitValues as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                putSerializable("datePickerInitValues", this@JalteRenToDatePickerAction.datePickerInitValues)
            } else {
                throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum."
                )
            }
            // Unlike the required values, the selection is skipped silently when its type has
            // neither interface, and a null selection is written as a null entry.
            if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                putParcelable("datePickerUserSelection", this@JalteRenToDatePickerAction.datePickerUserSelection as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                putSerializable("datePickerUserSelection", this@JalteRenToDatePickerAction.datePickerUserSelection as Serializable?)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalteRenToDatePickerAction) return false

        // Comparing Calendars checks the instant and settings like the time zone, not only the
        // displayed date.
        if (selectedDateFrom != other.selectedDateFrom) return false
        if (selectedDateTo != other.selectedDateTo) return false
        if (datePickerInitValues != other.datePickerInitValues) return false
        if (datePickerUserSelection != other.datePickerUserSelection) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier scheme over the fields in equals order; hashes 2, 0 and 1 with a
        // null selection give ((2*31+0)*31+1)*31+0 = 59613.
        var result = selectedDateFrom.hashCode()
        result = 31 * result + selectedDateTo.hashCode()
        result = 31 * result + datePickerInitValues.hashCode()
        result = 31 * result + (datePickerUserSelection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionVehiclesTripsFragmentToDatePickerBottomFragment(" +
                "selectedDateFrom=$selectedDateFrom, " +
                "selectedDateTo=$selectedDateTo, " +
                "datePickerInitValues=$datePickerInitValues, " +
                "datePickerUserSelection=$datePickerUserSelection)"
    }
}
