/*
 * Describes the action from the vehicle washing bottom sheet to a vehicle selector, with one data
 * option that defaults to DEFAULT, so callers may build it without arguments. getArguments stores
 * that option in a new Bundle as Parcelable or Serializable depending on its class.
 */
package app.factory.vehiclewashing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption
import java.io.Serializable

data class ActionVehicleWashingBottomSheetFragmentToVehicleSelectorBottomFragment(
    val vehicleSelectorDataOption: VehicleSelectorDataOption = VehicleSelectorDataOption.DEFAULT,
) : NavDirections {
    override fun getActionId(): Int =
            R.id.action_vehicle_washing_bottom_sheet_fragment_to_vehicle_selector_bottom_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // If the option class is neither kind, the bundle comes back empty.
        if (Parcelable::class.java.isAssignableFrom(VehicleSelectorDataOption::class.java)) {
            result.putParcelable("vehicleSelectorDataOption", this.vehicleSelectorDataOption as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleSelectorDataOption::class.java)) {
            result.putSerializable("vehicleSelectorDataOption", this.vehicleSelectorDataOption as
                    Serializable)
        }
        return result
    }
}
