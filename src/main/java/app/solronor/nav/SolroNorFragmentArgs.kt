/*
 * Reads the SolroNor screen's arguments from its start Bundle through fromBundle: an optional
 * workplace descriptor and a required vehicle id. Value equality and hashing cover both fields, so
 * identical argument sets compare equal.
 */
package app.solronor.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class SolroNorFragmentArgs(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val vehicleId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SolroNorFragmentArgs {
            // Needed before reading the descriptor so its class can be resolved when the Bundle is
            // unparcelled.
            bundle.classLoader = SolroNorFragmentArgs::class.java.classLoader

            val workplaceDescriptor: WorkplaceDescriptor?

            workplaceDescriptor = if (bundle.containsKey("workplaceDescriptor")) {
                if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) || Serializable::class.java.isAssignableFrom(
                        WorkplaceDescriptor::class.java
                    )
                ) {
                    bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
                } else {
                    throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }

            // A required argument: the key must exist and its value must be non-null, or
            // IllegalArgumentException is thrown.
            val vehicleId: String? = if (bundle.containsKey("vehicleId")) {
                bundle.getString("vehicleId")
            } else {
                throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
            }
            // After this check the compiler smart-casts vehicleId to String for the constructor.
            if (vehicleId == null) {
                throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            }
            return SolroNorFragmentArgs(
                workplaceDescriptor,
                vehicleId
            )
        }
    }

    override fun toString(): String {
        return "SolroNorFragmentArgs(workplaceDescriptor=${workplaceDescriptor}, vehicleId=$vehicleId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolroNorFragmentArgs) return false
        if (workplaceDescriptor != other.workplaceDescriptor) return false
        if (vehicleId != other.vehicleId) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: a null descriptor and a vehicle id hashing to h give 0 * 31 + h = h.
        var result = workplaceDescriptor?.hashCode() ?: 0
        result = 31 * result + vehicleId.hashCode()
        return result
    }
}
