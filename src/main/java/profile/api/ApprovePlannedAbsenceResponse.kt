/*
 * Holds flat absence and approval fields, each defaulting to an empty string or false.
 */
package profile.api

data class ApprovePlannedAbsenceResponse(
    val person: String = "",
    val typeAbsence: String = "",
    val dateFrom: String = "",
    val dateTo: String = "",
    val note: String = "",
    val approved: Boolean = false,
    val approvedNote: String = ""
)
