/*
 * Describes the action from the food screen to the date-picker bottom sheet, packing a date range,
 * the picker's initial values and an optional earlier selection into the Bundle that getArguments
 * returns. Each value goes under a key equal to its property name, which the receiving side must
 * use to read it back. The three required values throw UnsupportedOperationException when their
 * type is neither Parcelable nor Serializable, while the optional selection is simply left out.
 */
package app.food.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection

import java.util.Calendar

data class ActionFoodFragmentToDatePickerBottomFragment(
    val selectedDateFrom : Calendar,
    val selectedDateTo : Calendar,
    val datePickerInitValues : DatePickerInitValues,
    val datePickerUserSelection : DatePickerUserSelection?
) : NavDirections {
    override fun getArguments() : Bundle {
        val result = Bundle()
        // java.util.Calendar implements Serializable but not Parcelable, so both dates always take
        // the putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putSerializable("selectedDateFrom",
                    this.selectedDateFrom as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putSerializable("selectedDateTo", this.selectedDateTo as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // DatePickerInitValues is required: unlike the selection below, an unsupported type fails
        // here instead of being skipped.
        if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putSerializable("datePickerInitValues",
                    this.datePickerInitValues as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable casts let a null selection be stored as a present key with a null value. If
        // neither interface matches there is no else branch, so the key is left out and the caller
        // gets no error.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putParcelable("datePickerUserSelection",
                    this.datePickerUserSelection as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putSerializable("datePickerUserSelection",
                    this.datePickerUserSelection as java.io.Serializable?)
        }
        return result
    }

    override fun getActionId() : Int = R.id.action_food_fragment_to_date_picker_bottom_fragment
}
