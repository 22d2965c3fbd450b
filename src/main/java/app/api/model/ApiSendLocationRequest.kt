/*
 * Gson request body for sending one location fix, with its tracking type, coordinates, optional
 * accuracy, description, hdop and battery level, and nearby iBeacon readings.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only verticalAccuracy has a default, so every other argument must be passed, nullable ones
 * included; iBeacons is non-null, so pass an empty list when there are none.
 */
data class ApiSendLocationRequest(
    @SerializedName("tracking_type")
    val trackingType: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("horizontal_accuracy")
    val horizontalAccuracy: Float?,
    @SerializedName("vertical_accuracy")
    val verticalAccuracy: Float? = null,
    @SerializedName("description")
    val description: String?,
    @SerializedName("hdop")
    val hdop: Double?,
    @SerializedName("battery_level")
    val batteryLevel: Int?,
    @SerializedName("i_beacons_v2")
    val iBeacons: List<ApiIBeacon>
)
