/*
 * Maps a trip type option from JSON to VehicleOptionsTripType and turns a null label into an empty
 * string. withoutWorkplace is false whenever the JSON leaves it out.
 */
package app.trip

import com.google.gson.annotations.SerializedName

data class ApiVehicleOptionsTripType(
    @SerializedName("id")
    private val id: String = "",
    @SerializedName("label")
    private val label: String? = "",
    @SerializedName("without_workplace")
    private val withoutWorkplace: Boolean = false
) {
    fun toVehicleOptionsTripType() = VehicleOptionsTripType(
        id = id,
        label = label ?: "",
        withoutWorkplace = withoutWorkplace
    )
}
