package profile.api

import com.google.gson.annotations.SerializedName

/**
 * Body of a new or edited planned absence; the dates travel as the caller formatted them.
 */
data class ApiSavePlannedAbsenceRequestBody(
    @SerializedName("date_from") val dateFrom: String,
    @SerializedName("date_to") val dateTo: String,
    @SerializedName("note") val note: String,
    @SerializedName("type_absence") val typeAbsence: String
)
