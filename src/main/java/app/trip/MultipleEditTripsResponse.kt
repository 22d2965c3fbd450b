/*
 * Per-field error messages for a multiple-trip edit, with every list defaulting to empty.
 */
package app.trip

data class MultipleEditTripsResponse(
    val construction: List<String> = emptyList(),
    val userDistance: List<String> = emptyList(),
    val odometerStart: List<String> = emptyList(),
    val odometerEnd: List<String> = emptyList(),
    val nonFieldErrors: List<String> = emptyList()
)
