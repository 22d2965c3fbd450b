/*
 * Bundles the arguments for one navigation action toward a date picker: two date bounds, initial
 * picker values and an optional earlier selection. getArguments stores each value after a
 * class-level check that tries Parcelable first, then Serializable. Because the check tests the
 * declared class, the same branch is taken on every call. The three non-null values throw
 * UnsupportedOperationException if their class is neither, while the nullable selection is then
 * silently left out.
 */
package app.documents.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar

data class DocumentsToDatePickerArgs(
    val selectedDateFrom: GregorianCalendar,
    val selectedDateTo: GregorianCalendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
    /**
     * This is the resource id the navigation controller resolves to the destination; getArguments
     * supplies the Bundle that goes with it.
     */
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToDatePickerBottomFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // java.util.Calendar implements Serializable but not Parcelable, so both dates go through
        // putSerializable.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putSerializable("selectedDateFrom", this.selectedDateFrom)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
            result.putSerializable("selectedDateTo", this.selectedDateTo)
        } else {
            throw UnsupportedOperationException(Calendar::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The property is non-null, so this cast cannot yield null. Parcelable is checked first,
        // so a class implementing both interfaces would be stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            result.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
        } else {
            throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // There is no else branch here: if the class were neither, the key would be absent rather
        // than causing a failure. A null selection is stored as a null entry.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            result.putSerializable("datePickerUserSelection",
                    this.datePickerUserSelection as Serializable?)
        }
        return result
    }

    /**
     * Labels the output with the action name rather than this class's name.
     */
    override fun toString(): String =
            "ActionDocumentsFragmentToDatePickerBottomFragment(selectedDateFrom=$selectedDateFrom" +
                    ", selectedDateTo=$selectedDateTo, datePickerInitValues=$datePickerInitValues" +
                    ", datePickerUserSelection=$datePickerUserSelection)"
}
