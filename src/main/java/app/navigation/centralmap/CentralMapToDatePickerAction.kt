/*
 * Carries the arguments for the action from the central map to the date picker bottom sheet. It
 * builds a Bundle from two calendars, the picker's init values and an optional earlier user
 * selection. Each value goes through the same run-time class check, which tries Parcelable first
 * and then Serializable.
 */
package app.navigation.centralmap

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class CentralMapToDatePickerAction(
        val selectedDateFrom: Calendar,
        val selectedDateTo: Calendar,
        val datePickerInitValues: DatePickerInitValues,
        val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
    override fun getActionId(): Int = R.id.actionCentralMapFragmentToDatePickerBottomFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // java.util.Calendar implements Serializable and not Parcelable, so this check fails and
        // the Serializable branch below runs for both dates.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
        } else {
            // The required values have no silent fallback. If a type supported neither interface,
            // building the arguments would fail here instead of navigating with a key missing.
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
        // The init values get the same check. The property is non-null, so the cast always has a
        // value to store, and an unsupported type throws just as it does for the dates.
        if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putSerializable("datePickerInitValues",
                    this.datePickerInitValues as Serializable)
        } else {
            throw UnsupportedOperationException(
                    DatePickerInitValues::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The user selection is nullable, so the cast keeps a null and the key is stored with a
        // null value. Unlike the three required values, an unsupported type only leaves the key
        // out and throws no exception.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putParcelable("datePickerUserSelection",
                    this.datePickerUserSelection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putSerializable("datePickerUserSelection",
                    this.datePickerUserSelection as Serializable?)
        }
        return result
    }

    override fun toString(): String {
        return "ActionCentralMapFragmentToDatePickerBottomFragment(selectedDateFrom=" +
                "$selectedDateFrom, selectedDateTo=$selectedDateTo, datePickerInitValues=" +
                "$datePickerInitValues, datePickerUserSelection=$datePickerUserSelection)"
    }
}
