/*
 * Groups trip validation messages by field, with nonFieldErrors for messages tied to no single
 * field; each list defaults to empty.
 */
package app.api.dto2

data class TripDataErrorResponse(
    val client: List<String> = emptyList(),
    val construction: List<String> = emptyList(),
    val end: List<String> = emptyList(),
    val start: List<String> = emptyList(),
    val season: List<String> = emptyList(),
    val typeCargo: List<String> = emptyList(),
    val vehicle: List<String> = emptyList(),
    val nonFieldErrors: List<String> = emptyList(),
)
