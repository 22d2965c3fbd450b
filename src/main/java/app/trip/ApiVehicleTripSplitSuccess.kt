/*
 * Reads the optional next_trip_id returned after a trip split. It stays null when the key is
 * absent.
 */
package app.trip

import com.google.gson.annotations.SerializedName

data class ApiVehicleTripSplitSuccess(
    @SerializedName("next_trip_id")
    private val nextTripId: String? = null
) {
    fun getNextTripId(): String? {
        return nextTripId
    }
}
