/*
 * Holds one attendance option under its Gson JSON names, with every field nullable, and builds the
 * domain ProfileAttendanceOption from it.
 */
package profile.api

import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.services.profile.model.ProfileAttendanceOption
import com.lorsano.app.services.profile.model.ProfileAttendanceOptionIcon
import com.google.gson.annotations.SerializedName

data class ApiProfileAttendanceOption(
    @SerializedName("id") val id: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("icon") val icon: ProfileAttendanceOptionIcon? = ProfileAttendanceOptionIcon.CLOCK,
    @SerializedName("description") val description: String? = "",
    @SerializedName("type") val type: AttendanceType? = null,
) {
    /**
     * A null title or description becomes "", while id and icon pass through as they are; type
     * must be set, since the !! throws NullPointerException on null.
     */
    fun toDomain() = ProfileAttendanceOption(
        id = id,
        title = title ?: "",
        icon = icon,
        description = description ?: "",
        type = type!!
    )
}
