/*
 * Holds what a central map shows: markers, each a typed unit with one location, and perimeters
 * with person and vehicle detection flags plus an optional centre, radius and point list.
 */
package api.map

import com.lorsano.app.services.persons.model.MapUnitType
import org.osmdroid.util.GeoPoint

data class CentralMapData(
    val markers: List<CentralMapMarker>,
    val perimeters: List<CentralMapPerimeter>
) {
    data class CentralMapMarker(
        val id: String,
        val label: String?,
        val unitType: MapUnitType,
        val location: CentralMapMarkerLocation,
        val perimeterEnteredCount: Int?,
        val perimeterEnteredCountApproximation: Int?
    ) {
        data class CentralMapMarkerLocation(
            val datetime: String?,
            val workplace: String?,
            val coordinates: GeoPoint,
            val horizontalAccuracy: Int?,
            val description: String?,
            val isActual: Boolean
        )
    }

    data class CentralMapPerimeter(
        val id: String,
        val label: String?,
        val detectsPersons: Boolean?,
        val detectsVehicles: Boolean?,
        val locationLatitude: Double?,
        val locationLongitude: Double?,
        val radius: Double?,
        val perimeter: List<Pair<Double, Double>>?
    )
}
