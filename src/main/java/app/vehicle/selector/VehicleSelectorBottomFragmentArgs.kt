/*
 * Rebuilds the vehicle selector sheet's navigation arguments from a Bundle, reading one data
 * option and falling back to its DEFAULT value when the key is absent.
 */
package app.vehicle.selector

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption
import java.io.Serializable

data class VehicleSelectorBottomFragmentArgs(
    val vehicleSelectorDataOption: VehicleSelectorDataOption = VehicleSelectorDataOption.DEFAULT
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleSelectorBottomFragmentArgs {
            // The class loader is set first so the stored option object can be unmarshalled.
            bundle.setClassLoader(VehicleSelectorBottomFragmentArgs::class.java.classLoader)
            val __vehicleSelectorDataOption: VehicleSelectorDataOption = if (bundle.containsKey("vehicleSelectorDataOption")) {
                // Fails fast with UnsupportedOperationException if the option type cannot be
                // stored in a Bundle at all.
                if (!Parcelable::class.java.isAssignableFrom(VehicleSelectorDataOption::class.java) &&
                    !Serializable::class.java.isAssignableFrom(VehicleSelectorDataOption::class.java)
                ) {
                    throw UnsupportedOperationException(VehicleSelectorDataOption::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected rather than defaulted.
                bundle.get("vehicleSelectorDataOption") as VehicleSelectorDataOption?
                    ?: throw IllegalArgumentException("Argument \"vehicleSelectorDataOption\" is marked as non-null but was passed a null value.")
            } else {
                VehicleSelectorDataOption.DEFAULT
            }
            return VehicleSelectorBottomFragmentArgs(__vehicleSelectorDataOption)
        }
    }
}
