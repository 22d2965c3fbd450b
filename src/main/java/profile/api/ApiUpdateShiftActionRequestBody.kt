/*
 * Request body for changing a shift action's date and time; location is optional and defaults to
 * null.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiUpdateShiftActionRequestBody(
    @SerializedName("date")
    val date: String = "",
    @SerializedName("time")
    val time: String = "",
    @SerializedName("location")
    val location: AttendanceLocation? = null
)
