/*
 * Navigation action to a date picker bottom sheet. It carries a date range, the picker's setup
 * values and an optional earlier selection. getArguments writes each value into a new Bundle and
 * picks putParcelable or putSerializable by checking the declared class at runtime.
 */
package app.jalteren

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class ActionJalteRenFragmentToDatePickerBottomFragment(
    val selectedDateFrom: Calendar,
    val selectedDateTo: Calendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
    override fun getActionId(): Int = R.id.actionJalteRenFragmentToDatePickerBottomFragment

    /**
     * The suppression covers casts that the compiler cannot prove from the declared types. The
     * isAssignableFrom guards decide which cast actually runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // java.util.Calendar implements Serializable and not Parcelable, so for Calendar this
        // resolves to putSerializable and neither the Parcelable branch nor the throw is reached.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same check as for selectedDateFrom. The two ends of the range go under separate
        // keys.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putSerializable("selectedDateTo", this.selectedDateTo as Serializable)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        // For the three required arguments, a class that is neither Parcelable nor Serializable
        // throws UnsupportedOperationException when the Bundle is built. The failure therefore
        // happens at navigation time rather than on the receiving side.
        if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
        } else {
            throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Nullable argument. The nullable cast lets a null selection be stored as a null value
        // under its key.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as
                    Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java))
                {
            result.putSerializable("datePickerUserSelection", this.datePickerUserSelection as
                    Serializable?)
        }
        return result
    }
}
