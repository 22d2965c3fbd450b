/*
 * One location sample with battery level and accuracy, named for JSON through Gson.
 */
package profile.api

import com.google.gson.annotations.SerializedName

/**
 * Built with no arguments, a sample sits at 0.0, 0.0 with battery 0 and tracking type
 * "attendance".
 */
data class AttendanceLocation(
    @SerializedName("latitude")
    val latitude: Double = 0.0,

    @SerializedName("longitude")
    val longitude: Double = 0.0,

    @SerializedName("battery_level")
    val batteryLevel: Int = 0,

    @SerializedName("horizontal_accuracy")
    val horizontalAccuracy: Double = 0.0,

    @SerializedName("vertical_accuracy")
    val verticalAccuracy: Double = 0.0,

    @SerializedName("tracking_type")
    val trackingType: String = "attendance"
)
