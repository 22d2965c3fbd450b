/*
 * Builds the argument bundle for navigating to the date picker: two calendar bounds, the picker's
 * initial values and an optional earlier selection. Each value is written under its property name,
 * with Parcelable preferred over Serializable based on the declared class. The three required
 * values throw when their type supports neither, while the optional selection is left out.
 */
package app.cameras.nav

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
 * Navigation action from the cameras fragment to the date picker bottom fragment.
 */
data class ActionToDatePickerBottomFragment(
    val selectedDateFrom: GregorianCalendar,
    val selectedDateTo: GregorianCalendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_cameras_fragment_to_date_picker_bottom_fragment

    @Suppress("NAME_SHADOWING")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // java.util.Calendar implements Serializable and not Parcelable, so both date bounds
            // go through putSerializable. The check names Calendar rather than GregorianCalendar,
            // which gives the same result because the subclass inherits the interface.
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                result.putParcelable("selectedDateFrom", selectedDateFrom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                result.putSerializable("selectedDateFrom", selectedDateFrom as Serializable)
            } else {
                throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The same test as for the start date, repeated so that each key stands on its own.
            // The two bounds are stored independently, and nothing here checks that the start
            // precedes the end.
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                result.putParcelable("selectedDateTo", selectedDateTo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                result.putSerializable("selectedDateTo", selectedDateTo as Serializable)
            } else {
                throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                result.putParcelable("datePickerInitValues", datePickerInitValues as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                result.putSerializable("datePickerInitValues", datePickerInitValues as Serializable)
            } else {
                throw UnsupportedOperationException(
                    DatePickerInitValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // The selection is nullable, and a null value is still stored under its key. If the
            // class implements neither interface there is no else branch, so the key is absent
            // rather than the call throwing.
            if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                result.putParcelable("datePickerUserSelection", datePickerUserSelection as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                result.putSerializable("datePickerUserSelection", datePickerUserSelection as Serializable?)
            }
            return result
        }

    override fun toString(): String =
        "ActionCamerasFragmentToDatePickerBottomFragment(selectedDateFrom=$selectedDateFrom, selectedDateTo=$selectedDateTo, datePickerInitValues=$datePickerInitValues, datePickerUserSelection=$datePickerUserSelection)"
}
