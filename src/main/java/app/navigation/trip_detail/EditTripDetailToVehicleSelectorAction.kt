/*
 * Describes the navigation step to a vehicle selector, carrying a single data option that defaults
 * to VehicleSelectorDataOption.DEFAULT. Equality and hashing both rest on that one option alone.
 */
package app.navigation.trip_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption
import java.io.Serializable

class EditTripDetailToVehicleSelectorAction(
    val vehicleSelectorDataOption: VehicleSelectorDataOption = VehicleSelectorDataOption.DEFAULT,
) : NavDirections {

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // The option is stored as Parcelable if its class implements that interface, else as
        // Serializable; if neither holds, the Bundle is returned empty and no exception is raised.
        if (Parcelable::class.java.isAssignableFrom(VehicleSelectorDataOption::class.java)) {
            bundle.putParcelable(
                "vehicleSelectorDataOption",
                this.vehicleSelectorDataOption as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(VehicleSelectorDataOption::class.java)) {
            bundle.putSerializable(
                "vehicleSelectorDataOption",
                this.vehicleSelectorDataOption as Serializable
            )
        }
        return bundle
    }

    override fun getActionId(): Int {
        return R.id.actionEditVehicleTripDetailBottomFragmentToVehicleSelectorBottomFragment
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        return if (o !is EditTripDetailToVehicleSelectorAction) {
            false
        } else this.vehicleSelectorDataOption == o.vehicleSelectorDataOption
    }

    /**
     * Returns the option's own hash, which matches equals, since equals compares nothing else.
     */
    override fun hashCode(): Int {
        return this.vehicleSelectorDataOption.hashCode()
    }

    override fun toString(): String {
        return "ActionEditVehicleTripDetailBottomFragmentToVehicleSelectorBottomFragment(vehicleSelectorDataOption=" + this.vehicleSelectorDataOption + ")"
    }
}
