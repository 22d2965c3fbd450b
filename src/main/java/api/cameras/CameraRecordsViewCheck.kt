/*
 * Camera records view status: optional message, count of other clients, and disabled flag.
 */
package api.cameras

data class CameraRecordsViewCheck(
        val message: String?,
        val otherClientsCount: Int,
        val disabled: Boolean
)
