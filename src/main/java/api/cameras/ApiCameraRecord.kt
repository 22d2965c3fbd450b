package api.cameras

import com.lorsano.app.services.cameras.model.CameraRecord
import com.google.gson.annotations.SerializedName

data class ApiCameraRecord(
    @SerializedName("id")
    private val id: String = "",
    @SerializedName("camera_identifier")
    private val cameraIdentifier: Int = 0,
    @SerializedName("url")
    private val url: String = "",
    @SerializedName("timestamp_end")
    private val timestampEnd: Int = 0,
    @SerializedName("time")
    private val time: String = "",
    @SerializedName("timestamp_start")
    private val timestampStart: Int = 0,
) {
    fun toDomain(): CameraRecord {
        // Arguments are positional, so their order must match the CameraRecord constructor; end
        // comes before time and start.
        return CameraRecord(
            id, cameraIdentifier, url, timestampEnd, time, timestampStart
        )
    }
}
