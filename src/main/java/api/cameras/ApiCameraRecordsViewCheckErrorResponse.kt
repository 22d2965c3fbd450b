package api.cameras

import com.google.gson.annotations.SerializedName

/**
 * Error body whose live_view_info may be missing, giving a null domain value.
 */
data class ApiCameraRecordsViewCheckErrorResponse(
    @SerializedName("live_view_info")
    private val liveViewInfo: ApiCameraRecordsViewCheck? = null,
    @SerializedName("detail")
    private val detail: String = "",
) {
    fun toDomain(): CameraRecordsViewCheckErrorResponse {
        return CameraRecordsViewCheckErrorResponse(
            liveViewInfo?.toDomain(),
            detail
        )
    }
}
