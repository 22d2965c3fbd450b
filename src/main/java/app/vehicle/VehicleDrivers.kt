package app.vehicle

/**
 * blocked stays nullable, so an absent flag is null and not false.
 */
data class VehicleDrivers(
    val id: String,
    val label: String,
    val blocked: Boolean?
) {
}
