/*
 * Gson-mapped barrier from the API; its conversion turns a missing id into an empty string.
 */
package app.barrier

import com.google.gson.annotations.SerializedName

data class ApiBarrier(
    @SerializedName("id") private val id: String?,
    @SerializedName("description") private val description: String?
) {
    fun toWorkplaceBarrier(): WorkplaceBarrier = WorkplaceBarrier(
        id = this.id ?: "",
        description = this.description
    )
}
