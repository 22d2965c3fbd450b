/*
 * Map entry pairing a label with an optional Location and a MapUnitType that defaults to PERSON.
 */
package app.person.api

import com.lorsano.app.services.persons.model.MapUnitType

data class PersonMapLocation(
    val label: String = "",
    val location: Location? = null,
    val mapUnitType: MapUnitType = MapUnitType.PERSON
) {
    /**
     * Coordinates default to 0.0, and isActual defaults to false.
     */
    data class Location(
        val datetime: String = "",
        val workplaceLabel: String = "",
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val description: String = "",
        val isActual: Boolean = false
    ) {}
}
