/*
 * Carries the navigation action to the date picker bottom sheet together with its four arguments,
 * and packs them into a Bundle for the navigation library. Each argument goes under a key named
 * after its property, and putParcelable or putSerializable is chosen by checking at runtime which
 * interface the declared type implements. getActionId names the navigation action, while equals
 * and hashCode cover all four arguments, so two directions with equal dates and values compare
 * equal.
 */
package app.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar

class ActionJallaTroFragmentToDatePickerBottomFragment(
    selectedDateFrom: GregorianCalendar,
    selectedDateTo: GregorianCalendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
    /**
     * The constructor takes GregorianCalendar, but the properties are typed as Calendar, and that
     * declared type decides the Bundle method below.
     */
    val selectedDateFrom: Calendar = selectedDateFrom
    val selectedDateTo: Calendar = selectedDateTo

    override fun getArguments(): Bundle {
            val __result = Bundle()
            // The check is made on the Calendar class, not on the instance; Calendar implements
            // Serializable and not Parcelable, so the Serializable branch is taken for both dates.
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                __result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                __result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
            } else {
                throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                __result.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                __result.putSerializable("selectedDateTo", this.selectedDateTo as Serializable)
            } else {
                throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The same choice is made for DatePickerInitValues; if it implements neither
            // interface, getArguments throws, so building the Bundle fails before navigation.
            if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                __result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                __result.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
            } else {
                throw UnsupportedOperationException(DatePickerInitValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The nullable cast lets a null selection be stored under its key; unlike the other
            // arguments, a type implementing neither interface throws nothing here and the key is
            // left out.
            if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                __result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                __result.putSerializable("datePickerUserSelection",
                    this.datePickerUserSelection as Serializable?)
            }
            return __result
        }
    override fun getActionId(): Int = R.id.actionJallaTroFragmentToDatePickerBottomFragment
    override fun toString(): String {
        return "ActionJallaTroFragmentToDatePickerBottomFragment(" +
            "selectedDateFrom=${selectedDateFrom}" +
            ", selectedDateTo=${selectedDateTo}" +
            ", datePickerInitValues=${datePickerInitValues}" +
            ", datePickerUserSelection=${datePickerUserSelection}" +
            ")"
    }

    override fun hashCode(): Int {
        // Fields are combined with the multiplier 31 in declaration order; a null selection
        // contributes 0, so from, to, init values A, B, C give ((A*31+B)*31+C)*31.
        var result = selectedDateFrom.hashCode()
        result = 31 * result + selectedDateTo.hashCode()
        result = 31 * result + datePickerInitValues.hashCode()
        result = 31 * result + (datePickerUserSelection?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionJallaTroFragmentToDatePickerBottomFragment) return false
        // Calendar equality uses Calendar.equals, which compares calendar parameters such as time
        // zone as well as the instant, so equal times in different zones are not equal.
        if (selectedDateFrom != other.selectedDateFrom) return false
        if (selectedDateTo != other.selectedDateTo) return false
        if (datePickerInitValues != other.datePickerInitValues) return false
        if (datePickerUserSelection != other.datePickerUserSelection) return false
        return true
    }
}
