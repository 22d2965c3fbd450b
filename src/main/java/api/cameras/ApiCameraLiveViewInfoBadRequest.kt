/*
 * Error body pairing a detail text with the embedded live view info, which stays publicly mutable.
 */
package api.cameras

import com.google.gson.annotations.SerializedName

data class ApiCameraLiveViewInfoBadRequest(
    @SerializedName("detail")
    private var detail: String,
    @SerializedName("live_view_info")
    var liveViewInfo: ApiCameraLiveViewInfo,
)
