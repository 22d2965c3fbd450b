/*
 * Holds a coordinate pair with a label and description as read from JSON.
 */
package app.vehicle

import com.google.gson.annotations.SerializedName

data class ApiVehicleLocation(
        @SerializedName("latitude")
        var latitude: Double = 0.0,
        @SerializedName("longitude")
        val longitude: Double = 0.0,
        @SerializedName("label")
        val label: String? = "",
        @SerializedName("description")
        val description: String? = ""
) {
    /**
     * A null label or description becomes an empty string, so Location2 always gets non-null text;
     * coordinates pass through unchanged.
     */
    fun toVehicleLocation() = Location2(
            latitude, longitude, label ?: "", description ?: ""
    )
}
