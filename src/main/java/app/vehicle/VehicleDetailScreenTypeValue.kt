/*
 * Plain value holding an id, name and position for a vehicle detail screen type.
 */
package app.vehicle

data class VehicleDetailScreenTypeValue(
    val id: String,
    val name: String,
    val position: Int

) {






}
