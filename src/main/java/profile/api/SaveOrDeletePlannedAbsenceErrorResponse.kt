package profile.api

/**
 * Error payload for saving or deleting a planned absence, with per-field message lists that
 * default to empty and an optional detail string.
 */
data class SaveOrDeletePlannedAbsenceErrorResponse(
    val nonFieldErrors: List<String> = emptyList(),
    val dateFrom: List<String> = emptyList(),
    val dateTo: List<String> = emptyList(),
    val note: List<String> = emptyList(),
    val typeAbsence: List<String> = emptyList(),
    val detail: String? = ""
)
