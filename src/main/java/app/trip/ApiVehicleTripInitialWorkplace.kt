/*
 * Wraps a single nullable workplace string from the JSON key "value" and passes it unchanged to
 * VehicleTripInitialWorkplace.
 */
package app.trip

import com.google.gson.annotations.SerializedName

data class ApiVehicleTripInitialWorkplace(
        @SerializedName("value")
        private val value: String? = ""
) {
    fun toDomain(): VehicleTripInitialWorkplace {
        return VehicleTripInitialWorkplace(
                value = value
        )
    }
}
