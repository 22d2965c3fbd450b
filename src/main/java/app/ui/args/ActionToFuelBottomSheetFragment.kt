/*
 * Builds the navigation action from vehicle expenses to the fuel sheet, carrying the record to
 * edit, the vehicle, and how a new record may choose its vehicle.
 */
package app.ui.args

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew

/** Vehicle expenses -> the fuel sheet: a record (or null for a new one) of the vehicle. */
data class ActionToFuelBottomSheetFragment(
    val recordId: String? = null,
    val vehicleId: String? = null,
    val vehicleModel: String? = null,
    val typeSelectorCreateNew: TypeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE
) : NavDirections {

    override fun getActionId(): Int = R.id.actionVehicleExpensesFragmentToFuelBottomSheetFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("recordId", recordId)
        result.putString("vehicleId", vehicleId)
        // The model string is stored under the key "vehicle", not "vehicleModel", so readers of
        // this bundle find it under that key.
        result.putString("vehicle", vehicleModel)
        result.putSerializable("typeSelectorCreateNew", typeSelectorCreateNew)
        return result
    }
}
