/*
 * Gson-mapped camera photo turned into Camera.CameraPhoto. Its three picture sizes are resolved to
 * absolute URLs against a caller-supplied server URL, and its timestamp is reformatted.
 */
package api.cameras

import com.lorsano.app.services.cameras.model.Camera
import com.google.gson.annotations.SerializedName
import app.common.resource.DateUtils

data class ApiCameraPhoto(
    @SerializedName("id")
    private var id: String = "",
    @SerializedName("datetime")
    private var _datetime: String = "",
    @SerializedName("picture")
    private var picture: Picture = Picture(),
) {
    fun toDomain(serverUrl: String): Camera.CameraPhoto {
        // Each URL stays as is when null, blank or already starting with http; otherwise serverUrl
        // is prefixed directly with no separator, so a relative path such as /m.jpg relies on
        // serverUrl lacking a trailing slash.
        val thumb = if (picture.medium.isNullOrBlank() || picture.medium?.startsWith("http") == true) picture.medium else "${serverUrl}${picture.medium}"
        val original = if (picture.original.isNullOrBlank() || picture.original?.startsWith("http") == true) picture.original else "${serverUrl}${picture.original}"
        val photo = if (picture.thumb.isNullOrBlank() || picture.thumb?.startsWith("http") == true) picture.thumb else "${serverUrl}${picture.thumb}"
        return Camera.CameraPhoto(
            id = this.id,
            datetime = DateUtils.formatDateTimeDashMinutes(DateUtils.parseIsoDateTimeZone(_datetime)),
            medium = thumb,
            original = original,
            thumb = photo,
        )
    }

    /**
     * Nested picture paths, each nullable and defaulting to empty.
     */
    data class Picture(
        @SerializedName("medium")
        val medium: String? = "",
        @SerializedName("original")
        val original: String? = "",
        @SerializedName("thumb")
        val thumb: String? = "",
    )
}
