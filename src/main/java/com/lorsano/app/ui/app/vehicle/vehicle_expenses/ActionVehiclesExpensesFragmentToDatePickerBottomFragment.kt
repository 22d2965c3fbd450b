/*
 * Navigation directions for the date picker bottom sheet action, carrying two Calendar bounds, the
 * picker's initial values and an optional earlier user selection. getArguments writes each value
 * into a new Bundle under its property name, choosing putParcelable or putSerializable from a
 * runtime type check on the declared class. hashCode folds the four fields together with the usual
 * multiply-by-31 scheme.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class ActionVehiclesExpensesFragmentToDatePickerBottomFragment(
    val selectedDateFrom: Calendar,
    val selectedDateTo: Calendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections
{
    override fun getActionId(): Int = R.id.actionVehiclesExpensesFragmentToDatePickerBottomFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // java.util.Calendar implements Serializable but not Parcelable, so both date bounds
            // take the putSerializable branch.
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java))
            {
                result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
            }
            else if (Serializable::class.java.isAssignableFrom(Calendar::class.java))
            {
                result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
            }
            else
            {
                // For the three required values, a type that is neither Parcelable nor
                // Serializable throws here instead of leaving its key out of the bundle.
                throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Calendar::class.java))
            {
                result.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
            }
            else if (Serializable::class.java.isAssignableFrom(Calendar::class.java))
            {
                result.putSerializable("selectedDateTo", this.selectedDateTo as Serializable)
            }
            else
            {
                throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java))
            {
                result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
            }
            else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java))
            {
                result.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
            }
            else
            {
                throw UnsupportedOperationException(DatePickerInitValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the three checks above, this one has no throwing else, so a type that fits
            // neither check just leaves the key out. A null selection is still written under the
            // key, with a null value.
            if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java))
            {
                result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
            }
            else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java))
            {
                result.putSerializable("datePickerUserSelection", this.datePickerUserSelection as Serializable?)
            }
            return result
        }

    // Uses the same four fields as the data class equality. With hashes a, b and c for the first
    // three fields and a null selection, the result is ((a*31+b)*31+c)*31+0.
    override fun hashCode(): Int
    {
        var result = selectedDateFrom.hashCode()
        result = 31 * result + selectedDateTo.hashCode()
        result = 31 * result + datePickerInitValues.hashCode()
        result = 31 * result + (datePickerUserSelection?.hashCode() ?: 0)
        return result
    }
}
