/*
 * Describes the action from the vehicle washing bottom sheet to a person selector, carrying a
 * vehicle id, a date-time and a data option. getArguments stores the id as a string and stores the
 * two objects as Parcelable or Serializable according to a check on their classes. The date-time
 * has no fallback, so a class of neither kind throws instead of being left out.
 */
package app.factory.vehiclewashing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_selector.DravoDexDataOption
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

data class ActionVehicleWashingBottomSheetFragmentToDravoDexBottomFragment(
    val vehicleId: String,
    val dateTime: ZonedDateTime,
    val dravoDexDataOption: DravoDexDataOption,
) : NavDirections {
    override fun getActionId(): Int =
            R.id.action_vehicle_washing_bottom_sheet_fragment_to_person_selector_bottom_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("vehicleId", this.vehicleId)
        // The threetenbp ZonedDateTime implements Serializable but not Parcelable, so the
        // Serializable branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.putParcelable("dateTime", this.dateTime as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.putSerializable("dateTime", this.dateTime as Serializable)
        } else {
            throw UnsupportedOperationException(ZonedDateTime::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the date, a dravoDexDataOption that is neither type is silently left out of
        // the bundle.
        if (Parcelable::class.java.isAssignableFrom(DravoDexDataOption::class.java)) {
            result.putParcelable("dravoDexDataOption", this.dravoDexDataOption as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DravoDexDataOption::class.java)) {
            result.putSerializable("dravoDexDataOption", this.dravoDexDataOption as
                    Serializable)
        }
        return result
    }
}
