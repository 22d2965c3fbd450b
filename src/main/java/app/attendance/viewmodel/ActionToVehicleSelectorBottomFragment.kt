/*
 * Navigation step to the vehicle selector bottom sheet carrying one selector option, which falls
 * back to DEFAULT when none is given.
 */
package app.attendance.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption
import java.io.Serializable

data class ActionToVehicleSelectorBottomFragment(
    val vehicleSelectorDataOption: VehicleSelectorDataOption = VehicleSelectorDataOption.DEFAULT,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_add_attendance_bottom_fragment_to_vehicle_selector_bottom_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The value is never null here; the put used follows whether VehicleSelectorDataOption's
        // class implements Parcelable or Serializable, an enum would take the Serializable branch
        // because Java enums are Serializable, and a type with neither leaves the bundle empty.
        if (Parcelable::class.java.isAssignableFrom(VehicleSelectorDataOption::class.java)) {
            result.putParcelable("vehicleSelectorDataOption", this.vehicleSelectorDataOption as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleSelectorDataOption::class.java)) {
            result.putSerializable("vehicleSelectorDataOption", this.vehicleSelectorDataOption as Serializable)
        }
        return result
    }
}
