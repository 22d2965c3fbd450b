/*
 * One planned absence with nullable text fields, an edit flag and optional approval details.
 */
package profile.api

data class BelsaTra(
    val typeAbsence: String? = "",
    val dateFrom: String? = "",
    val dateTo: String? = "",
    val note: String? = "",
    val canEdit: Boolean = false,
    val approvedInfo: PlannedAbsenceApprovedInfo? = null
)
