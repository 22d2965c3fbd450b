/*
 * Describes navigation from the profile tools screen to the date picker bottom sheet, carrying a
 * date range, the picker's initial values and an optional earlier user selection. getArguments
 * packs these into a new Bundle under fixed string keys, and the destination must read them with
 * the same names. A runtime type check picks putParcelable or putSerializable for each value.
 * equals and hashCode cover all four values, so actions with equal arguments compare equal.
 */
package app.nav.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar

class ProfileToolsToDatePickerAction(
    selectedDateFrom: GregorianCalendar,
    selectedDateTo: GregorianCalendar,
    datePickerInitValues: DatePickerInitValues,
    datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {

    /**
     * The constructor demands GregorianCalendar, but the properties expose only Calendar, which is
     * the type the argument checks below test.
     */
    val selectedDateFrom: Calendar = selectedDateFrom
    val selectedDateTo: Calendar = selectedDateTo
    val datePickerInitValues: DatePickerInitValues = datePickerInitValues
    val datePickerUserSelection: DatePickerUserSelection? = datePickerUserSelection

    override fun getActionId(): Int = R.id.actionProfileToolsFragmentToDatePickerBottomFragment

    override fun getArguments(): Bundle = Bundle().apply {
            // Calendar implements Serializable but not Parcelable, so this test is false and the
            // date goes in through putSerializable; the test runs again on each getArguments call.
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                putParcelable("selectedDateFrom", this@ProfileToolsToDatePickerAction.selectedDateFrom as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                putSerializable("selectedDateFrom", this@ProfileToolsToDatePickerAction.selectedDateFrom)
            } else {
                // Reached only for a type that is neither Parcelable nor Serializable, which
                // Calendar never is.
                throw UnsupportedOperationException(Calendar::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                putParcelable("selectedDateTo", this@ProfileToolsToDatePickerAction.selectedDateTo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                putSerializable("selectedDateTo", this@ProfileToolsToDatePickerAction.selectedDateTo)
            } else {
                throw UnsupportedOperationException(Calendar::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
            // The initial values are required: if their type were neither Parcelable nor
            // Serializable, building the arguments would throw and the navigation would not
            // happen.
            if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                putParcelable("datePickerInitValues", this@ProfileToolsToDatePickerAction.datePickerInitValues as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                putSerializable("datePickerInitValues", this@ProfileToolsToDatePickerAction.datePickerInitValues)
            } else {
                throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum."
                )
            }
            // The optional selection has no else branch, so an unsupported type just leaves the
            // key out, while a null selection is stored as a null entry under the key.
            if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                putParcelable("datePickerUserSelection", this@ProfileToolsToDatePickerAction.datePickerUserSelection as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                putSerializable("datePickerUserSelection", this@ProfileToolsToDatePickerAction.datePickerUserSelection as Serializable?)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileToolsToDatePickerAction) return false

        // Calendar equality compares the instant and settings such as the time zone, so the same
        // moment in two zones makes the actions unequal.
        if (selectedDateFrom != other.selectedDateFrom) return false
        if (selectedDateTo != other.selectedDateTo) return false
        if (datePickerInitValues != other.datePickerInitValues) return false
        if (datePickerUserSelection != other.datePickerUserSelection) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes all four fields in equals order with the factor 31, and a null selection counts
        // as 0: field hashes 1, 2, 3 and null give ((1*31+2)*31+3)*31+0 = 31806.
        var result = selectedDateFrom.hashCode()
        result = 31 * result + selectedDateTo.hashCode()
        result = 31 * result + datePickerInitValues.hashCode()
        result = 31 * result + (datePickerUserSelection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionProfileToolsFragmentToDatePickerBottomFragment(" +
                "selectedDateFrom=$selectedDateFrom, " +
                "selectedDateTo=$selectedDateTo, " +
                "datePickerInitValues=$datePickerInitValues, " +
                "datePickerUserSelection=$datePickerUserSelection)"
    }
}
