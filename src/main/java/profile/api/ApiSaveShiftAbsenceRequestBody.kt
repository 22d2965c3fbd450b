/*
 * Request body for saving a shift absence; both fields default to empty strings.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiSaveShiftAbsenceRequestBody(
    @SerializedName("total_time")
    val totalTime: String = "",
    @SerializedName("type_absence")
    val typeAbsence: String = ""
)
