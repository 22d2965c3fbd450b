/*
 * Copies a group's id and description from the parsed response into a SensorGroup.
 */
package app.api.model3

import com.google.gson.annotations.SerializedName

data class ApiSensorGroup(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("description")
    val description: String = ""
) {
    fun toGroup() = SensorGroup(id = id, description = description)
}
