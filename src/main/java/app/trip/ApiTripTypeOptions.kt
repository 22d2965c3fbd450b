/*
 * Reads the trip type choices and the operating-hours-evidence flag from JSON into
 * TripTypeOptions, with the nested TypeTripOption converting each entry.
 */
package app.trip

import com.google.gson.annotations.SerializedName

data class ApiTripTypeOptions(
    @SerializedName("operating_hours_evidence") val operatingHoursEvidence: Boolean = false,
    @SerializedName("type_trip_options") val typeTripOptions: List<TypeTripOption> = emptyList()
) {
    /**
     * Both id and label default to an empty string and withoutWorkplace to false when the key is
     * missing.
     */
    data class TypeTripOption(
        @SerializedName("id") val id: String = "",
        @SerializedName("label") val label: String = "",
        @SerializedName("without_workplace") val withoutWorkplace: Boolean = false
    ) {
        fun toDomain(): TripTypeOptions.TripTypeOption {
            return TripTypeOptions.TripTypeOption(
                id = id,
                label = label,
                withoutWorkplace = withoutWorkplace
            )
        }
    }

    /**
     * Keeps the options in their JSON order, and a missing type_trip_options key gives an empty
     * option list.
     */
    fun toDomain(): TripTypeOptions {
        return TripTypeOptions(
            tripTypeOptions = typeTripOptions.map { it.toDomain() },
            operatingHoursEvidence = operatingHoursEvidence
        )
    }
}
