/*
 * Navigation directions for the washing bottom sheet action, shaped like the fuel one but with its
 * own action id. It holds three nullable strings, all null by default, and a creation mode that
 * defaults to FOR_ANY_VEHICLE. getArguments copies the strings into a Bundle and stores the mode
 * by whichever of Parcelable or Serializable its class implements.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionVehiclesExpensesFragmentToWashingBottomSheetFragment(
    val recordId: String? = null,
    val vehicleId: String? = null,
    val vehicle: String? = null,
    val typeSelectorCreateNew: TypeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE
) : NavDirections
{
    override fun getActionId(): Int = R.id.actionVehiclesExpensesFragmentToWashingBottomSheetFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("recordId", this.recordId)
            result.putString("vehicleId", this.vehicleId)
            result.putString("vehicle", this.vehicle)
            // When the mode's class is neither Parcelable nor Serializable, the
            // typeSelectorCreateNew key is skipped without an error.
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
