/*
 * Rebuilds the JalteRen screen's arguments from a Bundle through fromBundle. A missing key falls
 * back to its default, the descriptor's class must be Parcelable or Serializable, and a vehicleId
 * that is present but null is rejected.
 */
package app.jalteren

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class JalteRenFragmentArgs(
    val workplaceDescriptor: WorkplaceDescriptor? = null,
    val vehicleId: String = "a26790c8-2018-4650-adc6-4b622224d183"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JalteRenFragmentArgs {
            // Must come before any read so that app-defined Parcelable or Serializable values are
            // unmarshalled with this class loader.
            bundle.setClassLoader(JalteRenFragmentArgs::class.java.classLoader)
            // The type check below runs only when the key exists, so a bundle without it never
            // throws UnsupportedOperationException.
            val __workplaceDescriptor : WorkplaceDescriptor?
            if (bundle.containsKey("workplaceDescriptor")) {
                if (!Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) &&
                        !Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                    throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null gives null, which is the same result as an absent
                // key.
                __workplaceDescriptor =
                        bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
            } else {
                __workplaceDescriptor = null
            }
            val __vehicleId : String
            if (bundle.containsKey("vehicleId")) {
                // A null value is rejected, unlike absence. A bundle with vehicleId = null throws
                // IllegalArgumentException, while one lacking the key gets the default below.
                __vehicleId = bundle.getString("vehicleId") ?:
                        throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            } else {
                // This default is used only when the key is absent.
                __vehicleId = "a26790c8-2018-4650-adc6-4b622224d183"
            }
            return JalteRenFragmentArgs(__workplaceDescriptor, __vehicleId)
        }
    }
}
