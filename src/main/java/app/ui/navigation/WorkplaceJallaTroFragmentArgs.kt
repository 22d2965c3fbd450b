/*
 * Rebuilds the workplace screen's arguments from a navigation Bundle and gives them value
 * equality. fromBundle first sets the bundle's class loader, then reads the optional
 * workplaceDescriptor and the required unitId. A missing descriptor key gives null, while a
 * missing or null unitId throws IllegalArgumentException.
 */
package app.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class WorkplaceJallaTroFragmentArgs(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val unitId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkplaceJallaTroFragmentArgs {
            // This must come before the first read, since the Bundle unpacks its contents on first
            // access and needs this loader to resolve app classes such as WorkplaceDescriptor.
            bundle.classLoader = WorkplaceJallaTroFragmentArgs::class.java.classLoader
            val __workplaceDescriptor: WorkplaceDescriptor? = if (bundle.containsKey("workplaceDescriptor")) {
                if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) ||
                    Serializable::class.java.isAssignableFrom(
                        WorkplaceDescriptor::class.java
                    )
                ) {
                    // The generic get returns whatever object was stored under the key; the cast
                    // throws ClassCastException if it is not a WorkplaceDescriptor, while a stored
                    // null stays null.
                    bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
                } else {
                    throw UnsupportedOperationException(
                        WorkplaceDescriptor::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                null
            }
            // A present key holding null passes this check and is rejected just below, so both
            // absence and a null value end in IllegalArgumentException.
            val __unitId: String? = if (bundle.containsKey("unitId")) {
                bundle.getString("unitId")
            } else {
                throw IllegalArgumentException("Required argument \"unitId\" is missing and does not have an android:defaultValue")
            }
            if (__unitId == null) {
                throw IllegalArgumentException("Argument \"unitId\" is marked as non-null but was passed a null value.")
            }
            // At this point __unitId is known to be non-null, which lets it fill the non-null
            // unitId property.
            return WorkplaceJallaTroFragmentArgs(__workplaceDescriptor, __unitId)
        }
    }
    override fun toString(): String {
        return "WorkplaceJallaTroFragmentArgs(" +
            "workplaceDescriptor=${workplaceDescriptor}" +
            ", unitId=${unitId}" +
            ")"
    }

    override fun hashCode(): Int {
        var result = workplaceDescriptor?.hashCode() ?: 0
        result = 31 * result + unitId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkplaceJallaTroFragmentArgs) return false
        if (workplaceDescriptor != other.workplaceDescriptor) return false
        if (unitId != other.unitId) return false
        return true
    }
}
