/*
 * Holds one attendance action under its Gson JSON names and maps it to ProfileAttendanceAction.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiProfileAttendanceAction(
    @SerializedName("id") val id: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("starting_action") val startingAction: Boolean = false,
) {
    /**
     * Copies all fields unchanged; the "starting_action" flag becomes startingAction.
     */
    fun toDomain() = ProfileAttendanceAction(
        id = id,
        description = description,
        startingAction = startingAction,
    )
}
