/*
 * Maps a Gson-parsed box id to a BoxLock, always passing true second.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class ApiBoxLock(
    @SerializedName("id") private val boxId: String = ""
) {
    fun toLock(): BoxLock = BoxLock(
        boxId,
        true
    )

    override fun toString(): String = "ApiBoxLock(id=$boxId)"
}
