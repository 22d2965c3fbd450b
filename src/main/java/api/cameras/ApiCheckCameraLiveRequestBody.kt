/*
 * Request body sending the camera identifier string under the camera key.
 */
package api.cameras

import com.google.gson.annotations.SerializedName

data class ApiCheckCameraLiveRequestBody(
        @SerializedName("camera")
        private val camera: String
)
