/*
 * Gson model of a labelled unit on the person map, holding an optional location fix. toMapUnit
 * converts the outer record and calls Location.toLocation for the fix. Null unit types fall back
 * to PERSON, and null text fields become empty strings, so the domain model gets no null for
 * those.
 */
package app.person.api

import com.lorsano.app.services.persons.model.MapUnitType
import com.google.gson.annotations.SerializedName

data class ApiPersonMapLocation(
    @SerializedName("label")
    val label: String = "",
    @SerializedName("location")
    val location: Location? = null,
    @SerializedName("type_unit")
    val unitType: MapUnitType? = MapUnitType.PERSON,
) {
    /**
     * A null type_unit falls back to PERSON, and a missing location stays null in the result.
     */
    fun toMapUnit() = PersonMapLocation(label, location?.toLocation(), unitType ?: MapUnitType.PERSON)

    data class Location(
        @SerializedName("datetime")
        val datetime: String = "",
        @SerializedName("workplace_label")
        val workplaceLabel: String? = "",
        @SerializedName("latitude")
        val latitude: Double = 0.0,
        @SerializedName("longitude")
        val longitude: Double = 0.0,
        @SerializedName("description")
        val description: String? = "",
        @SerializedName("is_actual")
        val isActual: Boolean = false,
    ) {
        // Null workplaceLabel and description become "". Coordinates, datetime and isActual are
        // copied unchanged.
        fun toLocation() = PersonMapLocation.Location(
            datetime = datetime,
            workplaceLabel = workplaceLabel ?: "",
            latitude = latitude,
            longitude = longitude,
            description = description ?: "",
            isActual = isActual,
        )
    }
}
