package app.trip

import app.vehicle.ApiVehicle
import com.google.gson.annotations.SerializedName

/**
 * One page of the vehicle list. nextCursor is the paging token, null after the last page.
 */
data class VehicleList(
    @SerializedName("next")
    private val next: String? = "",
    @SerializedName("next_cursor")
    val nextCursor: String? = "",
    @SerializedName("results")
    val results: List<ApiVehicle> = listOf(),
)
