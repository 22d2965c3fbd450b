/*
 * Navigation directions that carry one VehicleSelectorDataOption to the vehicle selector action.
 * The option defaults to VehicleSelectorDataOption.DEFAULT when no value is given.
 */
package o9

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption
import java.io.Serializable

data class ActionEditGarvoDorFragmentToVehicleSelectorBottomFragment(
  val vehicleSelectorDataOption: VehicleSelectorDataOption =
      VehicleSelectorDataOption.DEFAULT
) : NavDirections {
  override fun getActionId(): Int = R.id.action_edit_day_attendance_fragment_to_vehicle_selector_bottom_fragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
    val result = Bundle()
    // The check runs on the class, not the value, and tries Parcelable before Serializable. If the
    // class implements neither, the bundle comes back without this key, and the receiver finds
    // nothing stored under it.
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
