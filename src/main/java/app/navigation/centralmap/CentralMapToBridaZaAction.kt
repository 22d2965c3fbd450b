/*
 * Describes the navigation from the central map to the BridaZa screen: getActionId names the
 * nav-graph action, and getArguments packs the two properties into a Bundle under keys equal to
 * their names.
 */
package app.navigation.centralmap

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class CentralMapToBridaZaAction(
        val workplaceDescriptor: WorkplaceDescriptor? = null,
        val vehicleId: String = "848e1b32-2196-4cb3-9ba9-bd24afa97036"
) : NavDirections {
    override fun getActionId(): Int = R.id.actionCentralMapFragmentToBridaZaFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The run-time class check picks Parcelable first, then Serializable. If
        // WorkplaceDescriptor implements neither, the key is left out of the bundle. A null
        // descriptor is stored as null.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
        }
        result.putString("vehicleId", this.vehicleId)
        return result
    }

    override fun toString(): String {
        return "ActionCentralMapFragmentToBridaZaFragment(" +
                "workplaceDescriptor=$workplaceDescriptor, vehicleId=$vehicleId)"
    }
}
