/*
 * Navigation action that opens the date picker bottom sheet from the JallaTro screen, carrying a
 * date range, init values and an optional earlier selection. A NavController takes the destination
 * from getActionId and the Bundle from getArguments, so the keys written there must match the
 * argument names the destination reads.
 */
package app.jallatro.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar

class ActionJallaTroToDatePicker(
    selectedDateFrom: GregorianCalendar,
    selectedDateTo: GregorianCalendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {

    /**
     * Stored as Calendar although the constructor requires GregorianCalendar, so the Bundle checks
     * below test Calendar.
     */
    val selectedDateFrom: Calendar = selectedDateFrom
    val selectedDateTo: Calendar = selectedDateTo

    override fun getActionId(): Int = R.id.actionJallaTroFragmentToDatePickerBottomFragment

    /**
     * Each branch tests a class fixed at compile time, so the same path is always taken for each
     * argument; java.util.Calendar implements Serializable and not Parcelable, so both dates go
     * through putSerializable.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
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
        // Which interface DatePickerInitValues implements picks the put call; if it implements
        // neither, the exception means no Bundle is built and the navigation call fails.
        if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putSerializable(
                "datePickerInitValues", this.datePickerInitValues as
                    Serializable
            )
        } else {
            throw UnsupportedOperationException(DatePickerInitValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable casts let a null selection be written as a null value; this argument has no
        // throwing branch, so a type with neither interface leaves the key unset.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putSerializable(
                "datePickerUserSelection",
                this.datePickerUserSelection as Serializable?
            )
        }
        return result
    }

    override fun toString(): String {
        return "ActionJallaTroFragmentToDatePickerBottomFragment(selectedDateFrom=${selectedDateFrom}, selectedDateTo=${selectedDateTo}, datePickerInitValues=${datePickerInitValues}, datePickerUserSelection=${datePickerUserSelection})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionJallaTroToDatePicker) return false
        // Calendar.equals compares the time value and calendar settings, so distinct instances
        // with the same instant and settings match.
        if (selectedDateFrom
            != other.selectedDateFrom
        ) return false
        if (selectedDateTo != other.selectedDateTo) return false
        if (datePickerInitValues != other.datePickerInitValues) return false
        if (datePickerUserSelection != other.datePickerUserSelection
        ) return false
        return true
    }

    override fun hashCode(): Int {
        var result = selectedDateFrom.hashCode()
        result = 31 * result + selectedDateTo.hashCode()
        result = 31 * result + datePickerInitValues.hashCode()
        // Kotlin's hashCode on a nullable value gives 0 for null, so a missing selection adds 0
        // here, consistent with equals.
        result = 31 * result + datePickerUserSelection.hashCode()
        return result
    }
}
