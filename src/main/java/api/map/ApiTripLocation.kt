/*
 * Gson-parsed trip location whose declared defaults are an empty label and zero coordinates,
 * converted into a TripLocation.
 */
package api.map

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ApiTripLocation(
    @SerializedName("label") val label: String = "",
    @SerializedName("longitude") val longitude: Double = 0.0,
    @SerializedName("latitude") val latitude: Double = 0.0
) {
    /**
     * Each call draws a new random UUID, so converting the same data twice gives items that differ
     * by id and so are not equal.
     */
    fun toTripLocation() = TripLocation(
        id = UUID.randomUUID().toString(),
        label = label,
        longitude = longitude,
        latitude = latitude
    )
}
