/*
 * Holds one Gson-mapped page of vehicle workplace options, with each raw result row converted into
 * a VehicleWorkplaceOption model by its own method.
 */
package app.vehicle

import com.lorsano.app.services.workplaces.model.detail.TypeUnit
import com.google.gson.annotations.SerializedName

/**
 * Represents one result page, where next and nextCursor carry the paging data as received and any
 * field left out of the JSON stays null.
 */
data class ApiVehicleWorkplaceOptions(
    @SerializedName("next")
    val next: String? = null,

    @SerializedName("next_cursor")
    val nextCursor: String? = null,

    @SerializedName("results")
    val vehiclesWorkplaces: List<ApiVehicleWorkplaceOption>? = null,
) {
    data class ApiVehicleWorkplaceOption(
        @SerializedName("id")
        var id: String,

        @SerializedName("label")
        var label: String?,

        @SerializedName("show_odometer")
        var showOdometer: Boolean,

        @SerializedName("allow_multiple_fuels")
        var allowMultipleFuels: Boolean,

        @SerializedName("type_unit")
        var typeUnit: String,
    ) {
        /**
         * Copies every field unchanged except typeUnit, which is matched against each TypeUnit
         * value string; first throws NoSuchElementException when nothing matches.
         */
        fun toModel(): VehicleWorkplaceOption {
            return VehicleWorkplaceOption(
                id = id,
                label = label,
                showOdometer = showOdometer,
                allowMultipleFuels = allowMultipleFuels,
                typeUnit = TypeUnit.values().first { it.value == typeUnit },
            )
        }
    }
}
