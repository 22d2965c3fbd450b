package api.cameras

import com.lorsano.app.services.cameras.model.CamerasGroup
import com.google.gson.annotations.SerializedName

data class ApiWorkplaceCamerasGroups(
    @SerializedName("groups")
    private val groups: List<ApiCamerasGroup>? = listOf(),
) {
    /**
     * A null or missing groups list maps to an empty list.
     */
    fun toDomain(serverUrl: String): List<CamerasGroup> = groups?.map { group ->
        group.toDomain(serverUrl)
    } ?: listOf()
}
