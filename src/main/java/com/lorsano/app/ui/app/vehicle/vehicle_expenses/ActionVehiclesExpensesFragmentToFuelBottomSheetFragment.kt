/*
 * Navigation directions for the fuel bottom sheet action. It carries an optional record id,
 * vehicle id and vehicle name, each null by default, plus a creation mode that defaults to
 * FOR_ANY_VEHICLE. getArguments puts the three strings in as they are, nulls included, and stores
 * the mode as Parcelable or Serializable depending on its runtime type.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionVehiclesExpensesFragmentToFuelBottomSheetFragment(
    val recordId: String? = null,
    val vehicleId: String? = null,
    val vehicle: String? = null,
    val typeSelectorCreateNew: TypeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE
) : NavDirections
{
    override fun getActionId(): Int = R.id.actionVehiclesExpensesFragmentToFuelBottomSheetFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("recordId", this.recordId)
            result.putString("vehicleId", this.vehicleId)
            result.putString("vehicle", this.vehicle)
            // If TypeSelectorCreateNew is neither Parcelable nor Serializable, no exception is
            // thrown and the typeSelectorCreateNew key is left out of the bundle.
            if (Parcelable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java))
            {
                result.putParcelable("typeSelectorCreateNew", this.typeSelectorCreateNew as Parcelable)
            }
            else if (Serializable::class.java.isAssignableFrom(TypeSelectorCreateNew::class.java))
            {
                result.putSerializable("typeSelectorCreateNew", this.typeSelectorCreateNew as Serializable)
            }
            return result
        }
}
