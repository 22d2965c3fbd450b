/*
 * Carries the arguments for the navigation action from the workplace weather screen to the date
 * picker bottom sheet and packs them into a Bundle. getActionId supplies the action resource id,
 * and getArguments writes each property under a key equal to its name. It chooses putParcelable or
 * putSerializable by checking the declared class at runtime. Both Calendar fields and
 * datePickerInitValues must take one of those two routes or the call throws, while the nullable
 * user selection is skipped silently if neither applies.
 */
package tg

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

data class ActionWorkplaceWeatherFragmentToDatePickerBottomFragment(
    val selectedDateFrom: Calendar,
    val selectedDateTo: Calendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?,
) : NavDirections {
    /**
     * NavController resolves the destination through this id, so it must name an action declared
     * in the navigation graph resources.
     */
    override fun getActionId(): Int = R.id.actionWorkplaceWeatherFragmentToDatePickerBottomFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces is parcelled.
            // java.util.Calendar implements Serializable and not Parcelable, so both date fields
            // take the putSerializable branch.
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
            // A DatePickerInitValues type that is neither Parcelable nor Serializable makes
            // getArguments throw before the Bundle is returned.
            if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                result.putSerializable("datePickerInitValues", this.datePickerInitValues as Serializable)
            } else {
                throw UnsupportedOperationException(DatePickerInitValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the three fields above, there is no else branch: if DatePickerUserSelection
            // were neither Parcelable nor Serializable, the key would just be absent. When a
            // branch does apply, a null selection is stored as a null entry under the key.
            if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                result.putSerializable("datePickerUserSelection", this.datePickerUserSelection as Serializable?)
            }
            return result
        }
}
