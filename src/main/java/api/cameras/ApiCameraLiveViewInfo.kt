/*
 * Gson-mapped live view status, converted into the domain CamerasLiveViewInfo.
 */
package api.cameras

import com.lorsano.app.services.cameras.model.CamerasLiveViewInfo
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ApiCameraLiveViewInfo(
        @SerializedName("message")
        val message: String? = "",
        @SerializedName("other_clients_count")
        private val otherClientsCount: Int = 0,
        @SerializedName("disabled")
        private val disabled: Boolean = false
) {
    fun toDomain(): CamerasLiveViewInfo {
        // A new random UUID is generated on every call, so converting the same data twice gives
        // different ids; a null message becomes an empty string.
        return CamerasLiveViewInfo(UUID.randomUUID().toString(), message ?: "", otherClientsCount, disabled)
    }
}
