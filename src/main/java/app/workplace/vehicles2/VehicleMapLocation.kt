package app.workplace.vehicles2

import com.lorsano.app.services.persons.model.MapUnitType

/**
 * Map location of a vehicle
 * */
data class VehicleMapLocation(
    val label: String,
    val location: Location?,
    val mapUnitType: MapUnitType
) {
    /**
     * No-argument constructor giving an empty label, no location and the PERSON unit type, so an
     * instance exists before any data is set.
     */
    constructor() : this("", null, MapUnitType.PERSON)

    /**Location with the datetime it belongs to*/
    data class Location(
        val datetime: String,
        val workplaceLabel: String,
        val latitude: Double,
        val longitude: Double,
        val description: String,
        val isActual: Boolean
    ) {
        // Empty defaults: coordinates 0.0, 0.0 and isActual false, so a default location is never
        // marked actual.
        constructor() : this("", "", 0.0, 0.0, "", false)
    }
}
