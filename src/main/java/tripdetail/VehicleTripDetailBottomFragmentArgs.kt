/*
 * Rebuilds the vehicle trip detail sheet's arguments from a navigation Bundle. vehicleId and
 * tripId are non-null strings and showMap is a boolean, and each one falls back to its constructor
 * default when its key is absent.
 */
package tripdetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class VehicleTripDetailBottomFragmentArgs(
    val vehicleId: String = "5b72c2ff-368d-4bf6-9e93-47b173f41b6e",
    val tripId: String = "25507da7-eb13-4cfc-9b02-09b16796d414",
    val showMap: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleTripDetailBottomFragmentArgs {
            bundle.classLoader = VehicleTripDetailBottomFragmentArgs::class.java.classLoader
            // An absent key takes the default, but a key that is present with a null value throws
            // IllegalArgumentException instead. For example, a bundle holding only showMap=false
            // yields both default ids with showMap false.
            val __vehicleId: String = if (bundle.containsKey("vehicleId")) {
                bundle.getString("vehicleId")
                    ?: throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            } else {
                "5b72c2ff-368d-4bf6-9e93-47b173f41b6e"
            }
            val __tripId: String = if (bundle.containsKey("tripId")) {
                bundle.getString("tripId")
                    ?: throw IllegalArgumentException("Argument \"tripId\" is marked as non-null but was passed a null value.")
            } else {
                "25507da7-eb13-4cfc-9b02-09b16796d414"
            }
            val __showMap: Boolean = if (bundle.containsKey("showMap")) {
                // The stored boolean wins whenever the key exists; true is used only when the key
                // is missing.
                bundle.getBoolean("showMap")
            } else {
                true
            }
            return VehicleTripDetailBottomFragmentArgs(__vehicleId, __tripId, __showMap)
        }
    }
}
