/*
 * Describes one navigation action from the vehicle fueling bottom sheet to the person selector,
 * carrying a vehicle id, a timestamp and a data option. NavController takes the destination from
 * getActionId and the arguments from getArguments. The Bundle keys must match the names the
 * destination's args class reads.
 */
package app.navigation.vehiclefuel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_selector.DravoDexDataOption
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

data class ActionVehicleFuelingToDravoDex(
    val vehicleId: String,
    val dateTime: ZonedDateTime,
    val dravoDexDataOption: DravoDexDataOption,
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_vehicle_fueling_bottom_sheet_fragment_to_person_selector_bottom_fragment
    }

    /**
     * Builds a fresh Bundle on every call, so changes to the returned Bundle do not alter this
     * action.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("vehicleId", this.vehicleId)
        // The storage call is chosen at runtime by which interface ZonedDateTime implements, with
        // Parcelable checked first. If it implements neither, navigation fails with
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.putParcelable("dateTime", this.dateTime as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.putSerializable("dateTime", this.dateTime as Serializable)
        } else {
            throw UnsupportedOperationException(
                        ZonedDateTime::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
        }
        if (Parcelable::class.java.isAssignableFrom(DravoDexDataOption::class.java)) {
            result.putParcelable(
                "dravoDexDataOption", this.dravoDexDataOption as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(DravoDexDataOption::class.java)) {
            result.putSerializable(
                "dravoDexDataOption", this.dravoDexDataOption as Serializable
            )
        }
        return result
    }

    override fun toString(): String {
        return "ActionVehicleFuelingBottomSheetFragmentToDravoDexBottomFragment(vehicleId=" + vehicleId +
                ", dateTime=" + dateTime + ", dravoDexDataOption=" + dravoDexDataOption + ")"
    }
}
