package api.cameras

import com.google.gson.annotations.SerializedName

/**
 * Status of the records view; message stays nullable here and is passed through as is.
 */
data class ApiCameraRecordsViewCheck(
    @SerializedName("message")
    private val message: String? = "",
    @SerializedName("other_clients_count")
    private val otherClientsCount: Int = 0,
    @SerializedName("disabled")
    private val disabled: Boolean = false,
) {
    fun toDomain(): CameraRecordsViewCheck {
        return CameraRecordsViewCheck(message, otherClientsCount, disabled)
    }
}
