/*
 * Gson-mapped page of vehicle options with paging fields (next, nextCursor) and the results list.
 * Only the nested ApiVehicleOption has a toModel, so callers must map vehicles themselves.
 */
package app.vehicle

import com.google.gson.annotations.SerializedName

data class ApiVehicleOptions(
    @SerializedName("id") val id: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("operating_hours_evidence") val operatingHoursEvidence: Boolean? = false,
    @SerializedName("next") val next: String? = null,
    @SerializedName("next_cursor") val nextCursor: String? = null,
    @SerializedName("results") val vehicles: List<ApiVehicleOption>? = null
) {

    data class ApiVehicleOption(
        @SerializedName("id") val id: String,
        @SerializedName("label") val label: String? = null,
        @SerializedName("operating_hours_evidence") val operatingHoursEvidence: Boolean? = null
    ) {

        fun toModel(): VehicleOption {
            // A missing operating_hours_evidence flag becomes false, so the model always gets a
            // non-null Boolean.
            return VehicleOption(
                id,
                label,
                operatingHoursEvidence ?: false
            )
        }

    }

}
