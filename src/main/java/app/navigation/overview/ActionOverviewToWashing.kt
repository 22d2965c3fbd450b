/*
 * Describes navigation from the overview screen to a washing bottom sheet. It carries an optional
 * record id, vehicle id and vehicle label, plus a TypeSelectorCreateNew that defaults to
 * FOR_ANY_VEHICLE. All three strings are written with putString, nulls included, and the selector
 * with putParcelable or putSerializable according to a runtime type test. equals, hashCode and
 * toString work over the four values in constructor order.
 */
package app.navigation.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import java.io.Serializable

class ActionOverviewToWashing(val recordId: String? = null, val vehicleId: String? = null, val vehicle: String? = null, val typeSelectorCreateNew: TypeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE) : NavDirections {
    override fun getActionId(): Int = R.id.actionOverviewFragmentToWashingBottomSheetFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null recordId is written as a null entry, so the key is always present in the Bundle.
        result.putString("recordId", this.recordId)
        result.putString("vehicleId", this.vehicleId)
        result.putString("vehicle", this.vehicle)
        // If the selector type implements neither interface, nothing is written for it and no
        // error is raised.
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
        if (other !is ActionOverviewToWashing) return false

        if (this.recordId != other.recordId) return false
        if (this.vehicleId != other.vehicleId) return false
        if (this.vehicle != other.vehicle) return false
        if (this.typeSelectorCreateNew != other.typeSelectorCreateNew) return false
        return true
    }

    override fun hashCode(): Int {
        // With only the selector set, the three null strings contribute 0, so the result equals
        // typeSelectorCreateNew.hashCode().
        var result = recordId?.hashCode() ?: 0
        result = 31 * result + (vehicleId?.hashCode() ?: 0)
        result = 31 * result + (vehicle?.hashCode() ?: 0)
        result = 31 * result + typeSelectorCreateNew.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionOverviewFragmentToWashingBottomSheetFragment(recordId=${recordId}, vehicleId=${vehicleId}, vehicle=${vehicle}, typeSelectorCreateNew=${typeSelectorCreateNew})"
    }
}
