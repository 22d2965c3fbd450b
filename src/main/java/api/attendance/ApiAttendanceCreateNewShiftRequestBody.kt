/*
 * Gson request body with a day, a shift type (sent as "type") and an optional person.
 */
package api.attendance

import com.google.gson.annotations.SerializedName

data class ApiAttendanceCreateNewShiftRequestBody(
    @SerializedName("day") val day: String = "",
    @SerializedName("type") val shiftType: String = "",
    @SerializedName("person") val person: String? = ""
)
