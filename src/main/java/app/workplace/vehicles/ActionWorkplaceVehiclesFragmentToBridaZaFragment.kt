/*
 * Builds the action to the vehicle overview destination. Its arguments are an optional
 * workplaceDescriptor and a vehicleId, each with a default, so the direction can be created with
 * no arguments at all. getArguments writes both to a Bundle, and equals, hashCode and toString use
 * both fields.
 */
package app.workplace.vehicles

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class ActionWorkplaceVehiclesFragmentToBridaZaFragment(
    val workplaceDescriptor: WorkplaceDescriptor? = null,
    val vehicleId: String = "848e1b32-2196-4cb3-9ba9-bd24afa97036"
) : NavDirections {
    override fun getActionId(): Int = R.id.action_workplace_vehicles_fragment_to_vehicle_overview_fragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The descriptor is written only when its declared type is Parcelable or Serializable;
        // otherwise the key is absent and no error is raised. A null descriptor still produces the
        // key with a null value.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
        }
        // vehicleId is never null, so this key always holds a string. When the caller passes
        // nothing, that string is the default.
        result.putString("vehicleId", this.vehicleId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false

        other as ActionWorkplaceVehiclesFragmentToBridaZaFragment

        if (workplaceDescriptor != other.workplaceDescriptor) return false
        if (vehicleId != other.vehicleId) return false

        return true
    }

    override fun hashCode(): Int =
        (workplaceDescriptor?.hashCode() ?: 0) * 31 + vehicleId.hashCode()

    override fun toString(): String =
        "ActionWorkplaceVehiclesFragmentToBridaZaFragment(workplaceDescriptor=$workplaceDescriptor, vehicleId=$vehicleId)"
}
