/*
 * Pairs a vehicle type id with its description, both defaulting to empty.
 */
package app.api.dto2

data class VehicleType2(
    val id: String = "",
    val description: String = "",
) {
    override fun toString(): String {
        return "VehicleType(id=$id, description=$description)"
    }
}
