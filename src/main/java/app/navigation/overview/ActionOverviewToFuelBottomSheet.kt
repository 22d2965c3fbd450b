/*
 * Packages the arguments for the navigation action from the overview screen to the fuel bottom
 * sheet. The three optional strings are written as they stand. typeSelectorCreateNew is stored as
 * Parcelable or Serializable, depending on a run-time test of its class.
 */
package app.navigation.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import java.io.Serializable

data class ActionOverviewToFuelBottomSheet(
    val recordId: String? = null,
    val vehicleId: String? = null,
    val vehicle: String? = null,
    val typeSelectorCreateNew: TypeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE,
) : NavDirections {
    override fun getActionId(): Int = R.id.actionOverviewFragmentToFuelBottomSheetFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("recordId", this.recordId)
            result.putString("vehicleId", this.vehicleId)
            result.putString("vehicle", this.vehicle)
            // Unlike the attendance actions, there is no else branch that throws here. If
            // TypeSelectorCreateNew were neither Parcelable nor Serializable, the key would be
            // skipped silently.
            if (Parcelable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java)) {
                result.putParcelable("typeSelectorCreateNew", this.typeSelectorCreateNew as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java)) {
                result.putSerializable("typeSelectorCreateNew", this.typeSelectorCreateNew as Serializable)
            }

            return result
        }

    override fun toString(): String =
        "ActionOverviewFragmentToFuelBottomSheetFragment(recordId=$recordId, vehicleId=$vehicleId, " +
            "vehicle=$vehicle, typeSelectorCreateNew=$typeSelectorCreateNew)"
}
