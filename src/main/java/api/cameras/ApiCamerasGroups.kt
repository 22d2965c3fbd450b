/*
 * Top-level groups response with a filter flag, optional live view info and the group list read
 * from the data key.
 */
package api.cameras

import com.google.gson.annotations.SerializedName

data class ApiCamerasGroups(
    @SerializedName("show_filter")
    private val showFilter: Boolean = false,
    @SerializedName("live_view_info")
    val liveViewInfo: ApiCameraLiveViewInfo? = null,
    @SerializedName("data")
    val camerasGroups: List<ApiCamerasGroup> = listOf(),
)
