/*
 * Describes one navigation action that opens the date picker bottom sheet, carrying two selected
 * calendar bounds, the picker's initial values and an optional earlier user selection. getActionId
 * supplies the action's resource id, and getArguments packs the four values into a Bundle, each
 * under a key spelled like its property. A NavController reads both when it navigates with this
 * object.
 */
package app.jallatro.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class ActionJallaTroFragmentToDatePickerBottomFragment(
    val selectedDateFrom: Calendar,
    val selectedDateTo: Calendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
    override fun getActionId(): Int = R.id.actionJallaTroFragmentToDatePickerBottomFragment

    override fun getArguments(): Bundle {
        val __outBundle = Bundle()
        // Each argument picks its Bundle writer by checking its declared type at runtime.
        // java.util.Calendar implements Serializable but not Parcelable, so both calendar bounds
        // go through putSerializable.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            __outBundle.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            __outBundle.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
        } else {
            // This branch is reached only for a type that is neither Parcelable nor Serializable,
            // so navigation fails before any Bundle is returned.
            throw UnsupportedOperationException(Calendar::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            __outBundle.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            __outBundle.putSerializable("selectedDateTo", this.selectedDateTo as Serializable)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // DatePickerInitValues must be Parcelable or Serializable. Otherwise building the
        // arguments throws, just as it would for the calendars.
        if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            __outBundle.putParcelable("datePickerInitValues",
                    this.datePickerInitValues as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            __outBundle.putSerializable("datePickerInitValues",
                    this.datePickerInitValues as Serializable)
        } else {
            throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable selection has no throwing else branch. A null value is still written under
        // its key, because the cast to a nullable type accepts null.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            __outBundle.putParcelable("datePickerUserSelection",
                    this.datePickerUserSelection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            __outBundle.putSerializable("datePickerUserSelection",
                    this.datePickerUserSelection as Serializable?)
        }
        return __outBundle
    }
}
