/*
 * Reads the vehicles screen's required workplaceId from a navigation Bundle into a data class,
 * with no default to fall back on.
 */
package app.workplace.vehicles

import android.os.Bundle
import androidx.navigation.NavArgs

data class WorkplaceVehiclesFragmentArgs(
    val workplaceId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkplaceVehiclesFragmentArgs {
            // Sets the class loader first so that parcelled contents resolve against this app's
            // classes before the string is read.
            bundle.setClassLoader(WorkplaceVehiclesFragmentArgs::class.java.classLoader)
            val __workplaceId : String?
            if (bundle.containsKey("workplaceId")) {
                __workplaceId = bundle.getString("workplaceId")
                if (__workplaceId == null) {
                    throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
            }
            return WorkplaceVehiclesFragmentArgs(__workplaceId)
        }
    }
}
