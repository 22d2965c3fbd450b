/*
 * Gson-mapped workplace whose id and name default to empty strings; toWorkplace copies both into
 * the plain Workplace model.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiAttendanceWorkplace(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String = ""
) {
    fun toWorkplace(): Workplace {
        return Workplace(
            id = id,
            name = name
        )
    }
}
