/*
 * Holds field-by-field error messages for a vehicle record, plus messages not tied to a field.
 * Every list is empty unless the data supplies it.
 */
package app.api.dto2

data class VehicleDataErrorResponse(
    val vehicleIdentifier: List<String> = emptyList(),
    val licencePlate: List<String> = emptyList(),
    val vehicleModel: List<String> = emptyList(),
    val typeVehicle: List<String> = emptyList(),
    val client: List<String> = emptyList(),
    val iBeaconTag: List<String> = emptyList(),
    val nonFieldErrors: List<String> = emptyList(),
) {
}
