/*
 * Holds the arguments of the vehicle map fragment: an optional workplace descriptor and a vehicle
 * id. fromBundle rebuilds an instance from a Bundle, filling a missing descriptor with null and a
 * missing vehicle id with a fixed default string. equals and hashCode compare both fields.
 */
package app.navigation.vehicle_map

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.view.menu.r_2
import androidx.navigation.NavArgs
import app.util.HashHelper
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class VehicleMapFragmentArgs(
    val workplaceDescriptor: WorkplaceDescriptor? = null,
    val vehicleId: String = "1bcf79ce-b649-4e7f-9e88-81726b83fb7a",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleMapFragmentArgs {
            // The descriptor is read only when the r_2.s check on the bundle and key returns true;
            // otherwise it stays null.
            val workplaceDescriptor2: WorkplaceDescriptor?
            if (r_2.s(
                    bundle,
                    "bundle",
                    VehicleMapFragmentArgs::class.java,
                    "workplaceDescriptor"
                )
            ) {
                if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) || Serializable::class.java.isAssignableFrom(
                        WorkplaceDescriptor::class.java
                    )
                ) {
                    // A stored null stays null through the nullable cast, while a stored value of
                    // another type makes the cast throw ClassCastException.
                    workplaceDescriptor2 = bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
                } else {
                    throw UnsupportedOperationException(
                        WorkplaceDescriptor::class.java.name
                            .plus(" must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
            } else {
                workplaceDescriptor2 = null
            }
            // A missing vehicleId key yields the default id, but a key present with a null value
            // throws IllegalArgumentException because the field is non-null.
            val string: String = if (bundle.containsKey("vehicleId")) {
                val string2 = bundle.getString("vehicleId")
                    ?: throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
                string2
            } else {
                "1bcf79ce-b649-4e7f-9e88-81726b83fb7a"
            }
            return VehicleMapFragmentArgs(workplaceDescriptor2, string)
        }
    }

    override fun toString(): String {
        return HashHelper.appendStrings(
            StringBuilder("VehicleMapFragmentArgs(workplaceDescriptor=").append(
                this.workplaceDescriptor
            ).append(", vehicleId="), this.vehicleId, ")"
        )
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is VehicleMapFragmentArgs) {
            return false
        }
        if (this.workplaceDescriptor != o.workplaceDescriptor) {
            return false
        }
        return if (this.vehicleId != o.vehicleId) {
            false
        } else true
    }

    override fun hashCode(): Int {
        val workplaceDescriptor = this.workplaceDescriptor
        // The descriptor hash (0 for null) times 31, plus the vehicle id hash.
        val i = (if (workplaceDescriptor != null) workplaceDescriptor.hashCode() else 0) * 31
        return this.vehicleId.hashCode() + i
    }
}
