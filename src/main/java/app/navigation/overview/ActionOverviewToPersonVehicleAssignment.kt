/*
 * Describes navigation from the overview screen to a person–vehicle assignment bottom sheet. It
 * carries an optional vehicle label and id, plus a TypeSelectorCreateNew value that defaults to
 * FOR_ANY_VEHICLE. getArguments writes the two strings and the selector into a new Bundle. equals
 * and hashCode use the same three values in the same order.
 */
package app.navigation.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import java.io.Serializable

class ActionOverviewToPersonVehicleAssignment(val vehicle: String? = null, val vehicleId: String? = null, val typeSelectorCreateNew: TypeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE) : NavDirections {
    override fun getActionId(): Int = R.id.actionOverviewFragmentToPersonVehicleAssignmentBottomSheetFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // putString accepts null, so unset vehicle values are stored as null under their keys
        // instead of being left out.
        result.putString("vehicle", this.vehicle)
        result.putString("vehicleId", this.vehicleId)
        // Unlike the non-null values in the date picker direction, this non-null selector is left
        // out of the Bundle without an exception if its type matches neither interface.
        if (Parcelable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java)) {
            result.putParcelable("typeSelectorCreateNew", this.typeSelectorCreateNew as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java)) {
            result.putSerializable("typeSelectorCreateNew", this.typeSelectorCreateNew as
                    Serializable)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionOverviewToPersonVehicleAssignment) return false

        if (this.vehicle != other.vehicle) return false
        if (this.vehicleId != other.vehicleId) return false
        if (this.typeSelectorCreateNew != other.typeSelectorCreateNew) return false
        return true
    }

    override fun hashCode(): Int {
        var result = vehicle?.hashCode() ?: 0
        result = 31 * result + (vehicleId?.hashCode() ?: 0)
        // The selector is non-null, so its hash is always mixed in. With both strings null, the
        // result is just typeSelectorCreateNew.hashCode().
        result = 31 * result + typeSelectorCreateNew.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionOverviewFragmentToPersonVehicleAssignmentBottomSheetFragment(vehicle=${vehicle}, vehicleId=${vehicleId}, typeSelectorCreateNew=${typeSelectorCreateNew})"
    }
}
