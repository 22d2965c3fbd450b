/*
 * Holds the detail of one vehicle trip as an immutable data class. Display-ready strings such as
 * dates, duration and speeds sit beside raw values like distance, plus nested driver, vehicle,
 * location, speed-sample, validation and map-message types; driver, vehicle, both locations and
 * operating hours may be null.
 */
package api.map

import app.model.base.EntityIdBase
import com.lorsano.app.services.map.model.MapMessageType
import com.lorsano.app.services.map.model.ValidationProblemSeverity

data class VehicleMapTripDetail(
    val id: String,
    val datetimeStartPretty: String,
    val datetimeEndPretty: String,
    val label: String,
    val color: String,
    val startLocationDescription: String,
    val endLocationDescription: String,
    val duration: String,
    val distance: Double,
    val distancePretty: String,
    val statusLabel: String,
    val locationsWithSpeed: List<LocationsWithSpeed>,
    val maxSpeed: String,
    val avgSpeed: String,
    val driver: Driver?,
    val vehicle: Vehicle?,
    val operatingHoursStart: String?,
    val operatingHoursEnd: String?,
    val operatingHours: String?,
    val operatingHoursEvidence: Boolean,
    val type: String,
    val workplace: String,
    val formattedDatetimeInfo: String,
    val canEdit: Boolean,
    val startLocation: Location?,
    val endLocation: Location?,
    val useApi: Boolean,
    val odometerStart: String,
    val odometerEnd: String,
    val showWorkplace: Boolean,
    val validationProblems: List<ValidationProblem>,
    val validationProblemsCount: Int,
    val mapIsVisible: Boolean,
    val mapMessage: MapMessage?,
) {
    data class Driver(
        val id: String,
        val fullName: String,
        val personPhoto: String,
        val firstName: String,
        val lastName: String,
    )

    /**
     * Pairs a whole list of Double lists with one speed and one datetime; the inner list lengths
     * are not checked here.
     */
    data class LocationsWithSpeed(
        val locations: List<List<Double>>,
        val speed: Double,
        val datetime: String,
    )

    /**
     * workplaceLabel and horizontalAccuracy are typed Any?, so callers must check the runtime type
     * before use; latitude and longitude may each be null on their own.
     */
    data class Location(
        val datetime: String,
        val workplaceLabel: Any?,
        val latitude: Double?,
        val longitude: Double?,
        val horizontalAccuracy: Any?,
        val description: String,
        val label: String,
        val isActual: Boolean,
    )

    data class Vehicle(
        val id: String,
        val vehicleModel: String,
        val vehicleIdentifier: String,
        val licencePlate: String,
        val vehiclePhoto: String,
    )

    /**
     * Overrides id and also passes it up to EntityIdBase, so both hold the same value.
     */
    data class ValidationProblem(
        override val id: String,
        val severity: ValidationProblemSeverity?,
        val message: String,
    ) : EntityIdBase(id = id)

    /**
     * Both fields have defaults, so MapMessage() builds with no arguments; message stays nullable
     * despite its default.
     */
    data class MapMessage(
        val type: MapMessageType? = null,
        val message: String? = "",
    )
}
