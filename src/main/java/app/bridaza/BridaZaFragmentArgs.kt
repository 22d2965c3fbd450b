/*
 * Rebuilds the BridaZa screen's arguments from a Bundle through fromBundle, using defaults for
 * missing keys. The descriptor's type is checked before it is read, and a vehicleId that is
 * present but null is rejected.
 */
package app.bridaza

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class BridaZaFragmentArgs(
    val workplaceDescriptor: WorkplaceDescriptor? = null,
    val vehicleId: String = "848e1b32-2196-4cb3-9ba9-bd24afa97036"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BridaZaFragmentArgs {
            // Set before any read so that Parcelable or Serializable values of app classes are
            // unmarshalled with this class loader.
            bundle.setClassLoader(BridaZaFragmentArgs::class.java.classLoader)
            // The type check below runs only when the key exists. A bundle without the key never
            // throws UnsupportedOperationException.
            val __workplaceDescriptor : WorkplaceDescriptor?
            if (bundle.containsKey("workplaceDescriptor")) {
                if (!Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) &&
                        !Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                    throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value gives null here, the same result as a missing
                // key.
                __workplaceDescriptor =
                        bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
            } else {
                __workplaceDescriptor = null
            }
            val __vehicleId : String
            if (bundle.containsKey("vehicleId")) {
                // Present but null is an error, while absence is not. A bundle holding vehicleId =
                // null throws, but one without the key gets the default below.
                __vehicleId = bundle.getString("vehicleId") ?:
                        throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            } else {
                // This default applies only when the key is absent.
                __vehicleId = "848e1b32-2196-4cb3-9ba9-bd24afa97036"
            }
            return BridaZaFragmentArgs(__workplaceDescriptor, __vehicleId)
        }
    }
}
