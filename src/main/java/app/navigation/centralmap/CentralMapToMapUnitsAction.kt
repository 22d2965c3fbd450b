/*
 * Builds the arguments for opening the map units bottom sheet, passing every unit and the optional
 * selected subset as Parcelable arrays.
 */
package app.navigation.centralmap

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.services.map.model.MapUnit
import com.lorsano.app.standalone.R
import java.util.Arrays

data class CentralMapToMapUnitsAction(
        val allUnits: Array<MapUnit>,
        val selectedUnits: Array<MapUnit>?
) : NavDirections {
    override fun getActionId(): Int = R.id.actionCentralMapFragmentToMapUnitsBottomFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putParcelableArray("allUnits", this.allUnits)
        // A null selectedUnits is stored as a null array under its key. toString prints both
        // arrays element by element through Arrays.toString.
        result.putParcelableArray("selectedUnits", this.selectedUnits)
        return result
    }

    override fun toString(): String {
        return "ActionCentralMapFragmentToMapUnitsBottomFragment(allUnits=" +
                "${Arrays.toString(allUnits)}, selectedUnits=${Arrays.toString(selectedUnits)})"
    }
}
