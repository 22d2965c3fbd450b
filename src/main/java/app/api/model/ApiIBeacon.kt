/*
 * Gson JSON model for one iBeacon reading: a required tag and datetime string plus optional
 * position and accuracy values.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * The coordinate and accuracy fields are nullable, so a reading may carry only tag and datetime.
 */
data class ApiIBeacon (
    @SerializedName("tag")
    val tag : String,
    @SerializedName("datetime")
    val datetime: String,
    @SerializedName("latitude")
    val latitude : Double?,
    @SerializedName("longitude")
    val longitude : Double?,
    @SerializedName("horizontal_accuracy")
    val horizontalAccuracy : Float?,
    @SerializedName("vertical_accuracy")
    val verticalAccuracy: Float?,
    @SerializedName("bluetooth_accuracy")
    val bluetoothAccuracy: Double?
)
