/*
 * Holds a sensor reading as parsed by Gson and turns it into a Sensor whose numeric value becomes
 * display text.
 */
package app.api.model3

import com.google.gson.annotations.SerializedName

data class ApiSensor(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("value")
    val value: Double? = 0.0,
    @SerializedName("unit")
    val unit: String? = ""
) {
    fun toSensor() = Sensor(
        id = id,
        description = description,
        value = value?.let { String.format("%.2f", it) },
        unit = unit
    )
}
