/*
 * Navigation action to the person–vehicle assignment sheet. It passes two optional vehicle strings
 * and a TypeSelectorCreateNew value that defaults to FOR_ANY_VEHICLE.
 */
package app.jalteren

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import java.io.Serializable

data class ActionJalteRenFragmentToPersonVehicleAssignmentBottomSheetFragment(
    val vehicle: String? = null,
    val vehicleId: String? = null,
    val typeSelectorCreateNew: TypeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE
) : NavDirections {
    override fun getActionId(): Int =
        R.id.actionJalteRenFragmentToPersonVehicleAssignmentBottomSheetFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Both strings are written even when null.
        result.putString("vehicle", this.vehicle)
        result.putString("vehicleId", this.vehicleId)
        // The field is non-null, so a non-null cast is used. The branch depends on the class of
        // TypeSelectorCreateNew, not on the value. Parcelable is checked first, so it wins if the
        // class is both.
        if (Parcelable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java)) {
            result.putParcelable("typeSelectorCreateNew", this.typeSelectorCreateNew as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java)) {
            result.putSerializable("typeSelectorCreateNew", this.typeSelectorCreateNew as
                    Serializable)
        }
        return result
    }
}
