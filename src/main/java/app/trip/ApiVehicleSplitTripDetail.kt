/*
 * Holds a trip's detail as Gson reads it from JSON, with each field bound to the key in its
 * SerializedName, and turns it into the VehicleSplitTripDetail model. The top-level toModel drives
 * the conversion and calls the nested TripPoint and Location toModel functions for each point and
 * for both ends of the trip.
 */
package app.trip

import com.google.gson.annotations.SerializedName

/**
 * Every field except id is nullable, so a trip can arrive without a path, points or either
 * location.
 */
data class ApiVehicleSplitTripDetail(
    @SerializedName("id") val id: String = "",
    @SerializedName("trip_path") val tripPath: List<List<Double>>?=null,
    @SerializedName("trip_points") val tripPoints: List<TripPoint>?=null,
    @SerializedName("start_location") val startLocation: Location?=null,
    @SerializedName("end_location") val endLocation: Location?=null
) {
    /**
     * Null lists and locations stay null in the model; tripPath is passed over as the same list
     * reference, while tripPoints is rebuilt element by element, keeping order and count.
     */
    fun toModel() = VehicleSplitTripDetail(
        id = id,
        tripPath = tripPath,
        tripPoints = tripPoints?.map { it.toModel() },
        startLocation = startLocation?.toModel(),
        endLocation = endLocation?.toModel(),
    )

    /**
     * One sampled position on the trip; all five fields are nullable, so an explicit JSON null is
     * handed to the model as null.
     */
    data class TripPoint(
        @SerializedName("speed") val speed: Double? = 0.0,
        @SerializedName("longitude") val longitude: Double? = 0.0,
        @SerializedName("latitude") val latitude: Double? = 0.0,
        @SerializedName("id") val id: String? = "",
        @SerializedName("datetime") val datetime: String? = "",
    ) {
        // Copies each field one to one, with no checks or unit changes.
        fun toModel() = VehicleSplitTripDetail.TripPoint(
            speed = speed,
            longitude = longitude,
            latitude = latitude,
            id = id,
            datetime = datetime
        )
    }

    /**
     * Unlike TripPoint, latitude, longitude, isActual and timestamp are non-null here, and
     * horizontalAccuracy is held as a String rather than a number.
     */
    data class Location(
        @SerializedName("datetime") val datetime: String? = "",
        @SerializedName("workplace_label") val workplaceLabel: String? = "",
        @SerializedName("latitude") val latitude: Double = 0.0,
        @SerializedName("longitude") val longitude: Double = 0.0,
        @SerializedName("horizontal_accuracy") val horizontalAccuracy: String? = "",
        @SerializedName("description") val description: String? = "",
        @SerializedName("label") val label: String? = "",
        @SerializedName("is_actual") val isActual: Boolean = false,
        @SerializedName("timestamp") val timestamp: Int = 0
    ) {
        // The model's timestamp keeps its own default value.
        fun toModel() = VehicleSplitTripDetail.Location(
            datetime = datetime,
            workplaceLabel = workplaceLabel,
            latitude = latitude,
            longitude = longitude,
            horizontalAccuracy = horizontalAccuracy,
            description = description,
            label = label,
            isActual = isActual
        )
    }
}
