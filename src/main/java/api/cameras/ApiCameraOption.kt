/*
 * Maps an option's numeric identifier and label from JSON and copies both unchanged into
 * CameraOption.
 */
package api.cameras

import com.google.gson.annotations.SerializedName

data class ApiCameraOption(
    @SerializedName("identifier")
    private val identifier: Int = 0,
    @SerializedName("label")
    private val label: String = "",
) {
    fun toDomain(): CameraOption = CameraOption(
        identifier = identifier,
        label = label
    )
}
