/*
 * Rebuilds the JallaTro screen's arguments from the Bundle it was started with through fromBundle,
 * and compares them by value. An optional workplace descriptor and a required unit id are read; a
 * missing or null unit id fails at once with IllegalArgumentException, so no object is built with
 * a null id.
 */
package app.jallatro.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class JallaTroFragmentArgs(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val unitId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JallaTroFragmentArgs {
            // Set before any read so a Parcelable or Serializable descriptor is rebuilt with this
            // app's class loader rather than the framework's.
            bundle.classLoader = JallaTroFragmentArgs::class.java.classLoader
            val workplaceDescriptor:
                WorkplaceDescriptor?
            if (bundle.containsKey("workplaceDescriptor")) {
                workplaceDescriptor = if (Parcelable::class.java.isAssignableFrom(
                        WorkplaceDescriptor::class.java
                    ) || Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                    bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
                } else {
                    throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                workplaceDescriptor = null
            }
            // A missing key and a present-but-null value are rejected separately, each with its
            // own message.
            val unitId: String? = if (bundle.containsKey("unitId")) {
                bundle.getString("unitId")
            } else {
                throw IllegalArgumentException("Required argument \"unitId\" is missing and does not have an android:defaultValue")
            }
            if (unitId == null) {
                throw IllegalArgumentException("Argument \"unitId\" is marked as non-null but was passed a null value.")
            }
            return JallaTroFragmentArgs(
                workplaceDescriptor,
                unitId
            )
        }
    }

    override fun toString(): String {
        return "VehicleJallaTroFragmentArgs(workplaceDescriptor=${workplaceDescriptor}, unitId=$unitId)"
    }

    override fun equals(other:
                        Any?):
        Boolean {
        if (this === other) return true
        if (other !is JallaTroFragmentArgs) return false
        if (workplaceDescriptor
            !=
            other.workplaceDescriptor
        ) return false
        if (unitId != other.unitId) return false
        return true
    }

    override fun hashCode(): Int {
        // A null descriptor contributes 0 before the multiply by 31.
        var result = workplaceDescriptor?.hashCode() ?: 0
        result = 31 * result + unitId.hashCode()
        return result
    }
}
