/*
 * Describes one navigation step: an action id plus a Bundle that carries an optional workplace
 * descriptor and a vehicle id string. Navigation reads getActionId and getArguments to perform the
 * move, and equals and hashCode compare both fields.
 */
package app.profile.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class BridaZaNavAction(
    val workplaceDescriptor: WorkplaceDescriptor? = null,
    val vehicleId: String = "848e1b32-2196-4cb3-9ba9-bd24afa97036"
) : NavDirections {
    override fun getActionId(): Int = R.id.actionProfileOverviewFragmentToBridaZaFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The check looks at the declared class, not the value, so every call takes the same
            // branch. A null descriptor is still stored under the key. Parcelable wins if the type
            // is both, and if it is neither, no workplaceDescriptor entry is written.
            if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                result.putParcelable("workplaceDescriptor", this.workplaceDescriptor)
            } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                result.putSerializable(
                    "workplaceDescriptor", this.workplaceDescriptor as Serializable?
                )
            }
            result.putString("vehicleId", this.vehicleId)
            return result
        }


    override fun toString(): String {
        return "ActionProfileOverviewFragmentToBridaZaFragment(" +
                "workplaceDescriptor=$workplaceDescriptor, vehicleId=$vehicleId" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is BridaZaNavAction) return false
        if (workplaceDescriptor != other.workplaceDescriptor) return false
        if (vehicleId != other.vehicleId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = workplaceDescriptor?.hashCode() ?: 0
        result = 31 * result + vehicleId.hashCode()
        return result
    }
}
