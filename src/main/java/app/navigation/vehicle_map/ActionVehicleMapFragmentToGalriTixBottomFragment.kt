/*
 * Describes the navigation step from the vehicle map to the GalriTix bottom fragment, carrying an
 * optional workplace id and a flag that defaults to false.
 */
package app.navigation.vehicle_map

import android.os.Bundle
import androidx.navigation.NavDirections
import app.util.HashHelper
import com.lorsano.app.standalone.R

class ActionVehicleMapFragmentToGalriTixBottomFragment(
    val workplaceId: String? = null,
    val allowAllSelection: Boolean = false,
) : NavDirections {
    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // A null workplace id is still written as a null entry, and the flag is always written.
        bundle.putString("workplaceId", this.workplaceId)
        bundle.putBoolean("allowAllSelection", this.allowAllSelection)
        return bundle
    }

    override fun toString(): String {
        return HashHelper.appendWithSuffix(
            StringBuilder("ActionVehicleMapFragmentToGalriTixBottomFragment(workplaceId=").append(
                this.workplaceId
            ).append(", allowAllSelection="), this.allowAllSelection, ")"
        )
    }

    override fun getActionId(): Int {
        return R.id.actionVehicleMapFragmentToGalriTixBottomFragment
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is ActionVehicleMapFragmentToGalriTixBottomFragment) {
            return false
        }
        if (this.workplaceId != o.workplaceId) {
            return false
        }
        return if (this.allowAllSelection != o.allowAllSelection) {
            false
        } else true
    }

    override fun hashCode(): Int {
        val str = this.workplaceId
        // The id hash (0 for null) times 31, plus 1 when the flag is set; for example, a null id
        // with the flag true hashes to 1.
        val iHashCode = (if (str != null) str.hashCode() else 0) * 31
        return (if (this.allowAllSelection) 1 else 0) + iHashCode
    }
}
