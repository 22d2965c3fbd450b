/*
 * Gson request body that carries a source day (sent as "day_from") and a person, both nullable.
 */
package api.attendance

import com.google.gson.annotations.SerializedName

data class ApiAttendanceCopyDateRequest(
    @SerializedName("day_from") val dayFrom: String? = "",
    @SerializedName("person") val person: String? = ""
)
