/*
 * Error body with an optional camera records view status and a detail text.
 */
package api.cameras

data class CameraRecordsViewCheckErrorResponse(
        val liveViewInfo: CameraRecordsViewCheck?,
        val detail: String
)
