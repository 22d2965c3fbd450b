/*
 * Describes one navigation step that carries an optional person id and an optional array of
 * workplace ids. getArguments copies both into a Bundle under fixed keys, and getActionId supplies
 * the destination action. equals, hashCode and toString let instances be compared and logged.
 */
package app.navigation.trip_detail

import android.os.Bundle
import app.util.HashHelper
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.util.Arrays

class EditTripDetailToGalriTixAction(
    val personId: String? = null,
    val locatedWorkplaceIds: Array<String>? = null,
) : NavDirections {

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // Both keys are written even when a value is null, so the receiving side finds a null
        // entry rather than a missing key.
        bundle.putString("personId", this.personId)
        bundle.putStringArray("locatedWorkplaceIds", this.locatedWorkplaceIds)
        return bundle
    }

    override fun toString(): String {
        val obj = Arrays.toString(this.locatedWorkplaceIds)
        return HashHelper.appendStrings(
            StringBuilder("ActionEditVehicleTripDetailBottomFragmentToGalriTixBottomFragment(personId=")
                .append(this.personId).append(", locatedWorkplaceIds="), obj, ")"
        )
    }

    override fun getActionId(): Int {
        return R.id.actionEditVehicleTripDetailBottomFragmentToGalriTixBottomFragment
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is EditTripDetailToGalriTixAction) {
            return false
        }
        if (this.personId != o.personId) {
            return false
        }
        return if (this.locatedWorkplaceIds != o.locatedWorkplaceIds) {
            false
        } else true
    }

    override fun hashCode(): Int {
        val str = personId
        // The person id hash (0 for null) is multiplied by 31, then the array's content hash is
        // added; with both fields null the result is 0.
        var i = (if (str != null) str.hashCode() else 0) * 31
        i += if (this.locatedWorkplaceIds != null) Arrays.hashCode(this.locatedWorkplaceIds) else 0
        return i
    }
}
