/*
 * Request body for recording a shift action. typeActivity, location and vehicleId may be null, and
 * with Gson's default settings null fields are left out of the JSON.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiSaveShiftActionRequestBody(
    @SerializedName("action")
    val action: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("type_activity")
    val typeActivity: String?,
    @SerializedName("workplace")
    val workplace: String,
    @SerializedName("location")
    val location: AttendanceLocation?,

    @SerializedName("vehicle")
    val vehicleId: String?
)
