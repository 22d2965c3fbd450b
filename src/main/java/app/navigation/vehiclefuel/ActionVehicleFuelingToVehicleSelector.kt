/*
 * Describes the navigation action from the vehicle fueling bottom sheet to the vehicle selector.
 * Its one argument falls back to VehicleSelectorDataOption.DEFAULT when the caller passes nothing.
 */
package app.navigation.vehiclefuel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption
import java.io.Serializable

data class ActionVehicleFuelingToVehicleSelector(
    val vehicleSelectorDataOption: VehicleSelectorDataOption = VehicleSelectorDataOption.DEFAULT,
) : NavDirections {
    /**
     * Resource id of the navigation graph action; NavController resolves the destination from it.
     */
    override fun getActionId(): Int {
        return R.id.action_vehicle_fueling_bottom_sheet_fragment_to_vehicle_selector_bottom_fragment
    }

    /**
     * The option is stored under the key "vehicleSelectorDataOption", as Parcelable when the type
     * implements that interface and otherwise as Serializable. The key must match what the
     * selector reads.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(VehicleSelectorDataOption::class.java)) {
            result.putParcelable(
                "vehicleSelectorDataOption",
                this.vehicleSelectorDataOption as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(VehicleSelectorDataOption::class.java)) {
            result.putSerializable(
                "vehicleSelectorDataOption",
                this.vehicleSelectorDataOption as Serializable
            )
        }
        return result
    }

    override fun toString(): String {
        return "ActionVehicleFuelingBottomSheetFragmentToVehicleSelectorBottomFragment(vehicleSelectorDataOption=" +
                vehicleSelectorDataOption + ")"
    }
}
