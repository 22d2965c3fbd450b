/*
 * Navigation action that carries a vehicle id, a date-time and a selector option. `getArguments`
 * checks the runtime type of each value and picks the matching Bundle put method.
 */
package app.navigation.trip_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_selector.DravoDexDataOption
import org.threeten.bp.ZonedDateTime
import java.io.Serializable

data class ActionEditVehicleTripDetailBottomFragmentToDravoDexBottomFragment(
        val vehicleId: String,
        val dateTime: ZonedDateTime,
        val dravoDexDataOption: DravoDexDataOption
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("vehicleId", this.vehicleId)
        // threetenbp's `ZonedDateTime` implements `Serializable`, so the serializable branch
        // stores the date. The exception is reached only if neither interface applies.
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.putParcelable("dateTime", this.dateTime as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.putSerializable("dateTime", this.dateTime as Serializable)
        } else {
            throw UnsupportedOperationException(ZonedDateTime::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // There is no else branch here, so an option type that is neither `Parcelable` nor
        // `Serializable` is left out of the bundle without an error.
        if (Parcelable::class.java.isAssignableFrom(DravoDexDataOption::class.java)) {
            result.putParcelable("dravoDexDataOption", this.dravoDexDataOption as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DravoDexDataOption::class.java)) {
            result.putSerializable("dravoDexDataOption", this.dravoDexDataOption as Serializable)
        }
        return result
    }

    override fun getActionId(): Int {
        // This id must match the action declared in the navigation graph resource.
        return R.id.actionEditVehicleTripDetailBottomFragmentToDravoDexBottomFragment
    }
}
