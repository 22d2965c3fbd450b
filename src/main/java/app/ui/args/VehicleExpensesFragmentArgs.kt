/*
 * Reads the vehicle expenses screen's arguments out of a navigation bundle: an optional workplace
 * descriptor and a required vehicle id.
 */
package app.ui.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor

/** Arguments of the vehicle's expenses screen, as ActionBridaZaFragmentToVehicleExpensesFragment writes them. */
data class VehicleExpensesFragmentArgs(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val vehicleId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleExpensesFragmentArgs {
            // Uses the app's class loader so the descriptor object can be unmarshalled from the
            // bundle.
            bundle.setClassLoader(VehicleExpensesFragmentArgs::class.java.classLoader)
            // A missing descriptor reads as null, while a missing vehicle id throws
            // IllegalArgumentException.
            @Suppress("DEPRECATION")
            return VehicleExpensesFragmentArgs(
                bundle.get("workplaceDescriptor") as WorkplaceDescriptor?,
                bundle.getString("vehicleId") ?: throw IllegalArgumentException("Argument \"vehicleId\" is missing and does not have an android:defaultValue")
            )
        }
    }
}
