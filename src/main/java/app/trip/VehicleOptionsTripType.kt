/*
 * Single trip type entry, with the same fields as TripTypeOptions.TripTypeOption but top-level.
 */
package app.trip

data class VehicleOptionsTripType(
    val id: String = "",
    val label: String = "",
    val withoutWorkplace: Boolean = false,
)
