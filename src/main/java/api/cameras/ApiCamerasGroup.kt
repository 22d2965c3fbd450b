/*
 * Gson-mapped camera group converted into CamerasGroup, with the server URL used to build camera
 * pictures.
 */
package api.cameras

import com.lorsano.app.services.cameras.model.CamerasGroup
import com.google.gson.annotations.SerializedName

data class ApiCamerasGroup(
    @SerializedName("id")
    private val id: String = "",
    @SerializedName("description")
    private val description: String? = "",
    @SerializedName("cameras")
    private val cameras: List<ApiCamera>? = listOf(),
    @SerializedName("is_group")
    private val isGroup: Boolean = false,
    @SerializedName("collapsed")
    private val collapsed: Boolean = false,
) {
    fun toDomain(serverUrl: String): CamerasGroup {
        // Cameras whose getDefaultPicture returns null are dropped before mapping, and a null list
        // gives an empty one. A null description becomes empty, and collapsed is inverted, so true
        // arrives as false.
        return CamerasGroup(
                id, description ?: "", cameras?.filter { it.getDefaultPicture() != null }?.map { it.toCamera(serverUrl) } ?: listOf(), isGroup, collapsed.not()
        )
    }
}
