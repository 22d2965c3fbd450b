/*
 * Turns the person screen's date range bounds, its initial picker values and an optional earlier
 * selection into a Bundle for the action id below. Each field is stored according to whether its
 * declared class implements Parcelable or Serializable, tried in that order. A class with neither
 * makes getArguments throw UnsupportedOperationException, except for the selection, which is then
 * skipped.
 */
package app.navargs.personohs

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

/**
 * Bottom фрагмент выбора периода с помощью DatePicker
 * @property [selectedDateFrom] - из даты
 * @property [selectedDateTo] - в дату
 * @property [datePickerInitValues] - начальные значения DatePicker
 * @property [datePickerUserSelection] - период, выбранный юзером в DatePicker фрагменте
 * */
data class ActionPersonOhsFragmentToDatePickerBottomFragment (
    val selectedDateFrom: Calendar,
    val selectedDateTo: Calendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
    /**
     * Action id from the generated R class, which the NavController uses to find the destination.
     */
    override fun getActionId(): Int = R.id.actionPersonOhsFragmentToDatePickerBottomFragment

    @SuppressLint("NewApi")
    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // Calendar is Serializable and not Parcelable, so this branch is never taken and both
        // dates go through putSerializable. The cast to Serializable? always succeeds for a
        // Calendar.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            bundle.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable?)
        }
        else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            bundle.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable?)
        }
        else {
            throw UnsupportedOperationException(Calendar::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            bundle.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable?)
        }
        else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            bundle.putSerializable("selectedDateTo", this.selectedDateTo as Serializable?)
        }
        else {
            throw UnsupportedOperationException(Calendar::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        // DatePickerInitValues is non-null in the constructor, so whichever branch applies writes
        // a real object here.
        if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            bundle.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable?)
        }
        else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            bundle.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable?)
        }
        else {
            throw UnsupportedOperationException(DatePickerInitValues::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        // The selection may be null; the key is then written with a null value. If the class
        // implemented neither interface, nothing would be written for it at all.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            bundle.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
        }
        else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            bundle.putSerializable("datePickerUserSelection", this.datePickerUserSelection as Serializable?)
        }
        return bundle
    }
}
