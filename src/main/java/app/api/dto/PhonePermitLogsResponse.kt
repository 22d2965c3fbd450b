/*
 * Page of PhonePermitLog results with a count and non-null page links.
 */
package app.api.dto

data class PhonePermitLogsResponse(
    val count: Int,
    val next: String,
    val previous: String,
    val results: List<PhonePermitLog>
)
