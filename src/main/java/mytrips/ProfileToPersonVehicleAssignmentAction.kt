/*
 * Carries an optional vehicle name and id plus a selector mode for the vehicle assignment sheet
 * opened from the trips profile; the mode defaults to FOR_ANY_VEHICLE.
 */
package mytrips

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import java.io.Serializable

data class ProfileToPersonVehicleAssignmentAction(
    val vehicle: String? = null,
    val vehicleId: String? = null,
    val typeSelectorCreateNew: TypeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE
) : NavDirections {

    override fun getActionId(): Int = R.id.action_profile_my_trips_fragment_to_person_vehicle_assignment_bottom_sheet_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Both strings are written even when null.
            result.putString("vehicle", this.vehicle)
            result.putString("vehicleId", this.vehicleId)
            // The mode is stored as Parcelable if its class is one, otherwise as Serializable.
            // Unlike the date picker action there is no throwing branch, so a class matching
            // neither interface leaves the key out without any error.
            if (Parcelable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java)) {
                result.putParcelable("typeSelectorCreateNew", this.typeSelectorCreateNew as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java)) {
                result.putSerializable("typeSelectorCreateNew", this.typeSelectorCreateNew as Serializable)
            }
            return result
        }

    override fun toString(): String =
        "ActionProfileMyTripsFragmentToPersonVehicleAssignmentBottomSheetFragment(vehicle=" + vehicle +
            ", vehicleId=" + vehicleId + ", typeSelectorCreateNew=" + typeSelectorCreateNew + ")"
}
