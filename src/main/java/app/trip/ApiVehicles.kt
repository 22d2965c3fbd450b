/*
 * Holds one page of vehicle results together with the next_cursor token read from JSON. Both
 * getters return null when their key was absent, because the defaults are null.
 */
package app.trip

import app.vehicle.ApiVehicle
import com.google.gson.annotations.SerializedName

data class ApiVehicles(
    @SerializedName("next")
    private var next: String? = null,
    @SerializedName("next_cursor")
    private var nextCursor: String? = null,
    @SerializedName("results")
    private var results: List<ApiVehicle>? = null
) {

    fun getNextCursor(): String? {
        return nextCursor
    }

    fun getResults(): List<ApiVehicle>? {
        return results
    }
}
