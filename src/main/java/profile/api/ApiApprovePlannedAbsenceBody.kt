package profile.api

import com.google.gson.annotations.SerializedName

/**
 * Body of the planned-absence approval: the decision and the approver's note.
 */
data class ApiApprovePlannedAbsenceBody(
    @SerializedName("approved") val approved: Boolean,
    @SerializedName("approved_note") val approvedNote: String
)
