/*
 * Holds the three optional string arguments of the trip edit screen and rebuilds them from a
 * Bundle.
 */
package app.navigation.trip_detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditVehicleTripDetailBottomFragmentArgs(
        val tripId: String? = null,
        val vehicleId: String? = null,
        val vehicle: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditVehicleTripDetailBottomFragmentArgs {
            // The class loader is set before any read from the bundle.
            bundle.classLoader = EditVehicleTripDetailBottomFragmentArgs::class.java.classLoader
            val tripId : String?
            if (bundle.containsKey("tripId")) {
                tripId = bundle.getString("tripId")
            } else {
                tripId = null
            }
            val vehicleId : String?
            if (bundle.containsKey("vehicleId")) {
                vehicleId = bundle.getString("vehicleId")
            } else {
                vehicleId = null
            }
            val vehicle : String?
            if (bundle.containsKey("vehicle")) {
                vehicle = bundle.getString("vehicle")
            } else {
                vehicle = null
            }
            return EditVehicleTripDetailBottomFragmentArgs(tripId, vehicleId, vehicle)
        }
    }
}
