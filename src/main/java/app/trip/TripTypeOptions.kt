/*
 * Immutable data holder pairing an operating-hours flag with a list of trip type options.
 */
package app.trip

data class TripTypeOptions(
    val operatingHoursEvidence: Boolean = false,
    val tripTypeOptions: List<TripTypeOption> = emptyList(),
)  {
    data class TripTypeOption(
        val id: String = "",
        val label: String = "",
        val withoutWorkplace: Boolean = false,
    )
}
