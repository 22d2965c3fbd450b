/*
 * Parses a map unit's position from JSON and converts it to VehicleMapLocation. The outer toModel
 * calls the nested ApiLocation.toModel, so the whole tree maps in one call.
 */
package app.vehicle

import app.workplace.vehicles2.VehicleMapLocation
import com.lorsano.app.services.persons.model.MapUnitType
import com.google.gson.annotations.SerializedName

data class ApiVehicleMapLocation(
        @SerializedName("label")
        val label: String = "",
        @SerializedName("location")
        val location: ApiLocation? = null,
        @SerializedName("type_unit")
        val mapUnitType: MapUnitType? = MapUnitType.PERSON
) {
    /**
     * An explicit null type_unit falls back to PERSON here, matching the constructor default. A
     * missing location stays null in the model.
     */
    fun toModel() = VehicleMapLocation(
            label, location?.toModel(), mapUnitType ?: MapUnitType.PERSON
    )

    data class ApiLocation(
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
            val isActual: Boolean = false
    ) {
        // A null workplace label or description becomes an empty string; datetime, coordinates and
        // isActual pass through as parsed.
        fun toModel() = VehicleMapLocation.Location(
                datetime,
                workplaceLabel ?: "",
                latitude,
                longitude,
                description ?: "",
                isActual
        )
    }
}
