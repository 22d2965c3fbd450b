/*
 * Describes the server's vehicle group JSON for Gson, with defaults for each field, and converts
 * it to the vehicles screen's group model.
 */
package app.vehicle

import com.google.gson.annotations.SerializedName
import app.workplace.vehicles2.WorkplaceVehicleGroup as WorkplaceVehicleGroupDetail

/** A group of workplace vehicles as the server sends it. */
data class WorkplaceVehicleGroup(
    @SerializedName("id") val id: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("count") val count: Int = 0,
    @SerializedName("vehicles") val vehicles: List<ApiVehicle> = emptyList(),
) {
    /**
     * Each vehicle is converted with the server URL on every call, and the detail group always
     * starts collapsed.
     */
    fun toDetail(serverUrl: String) = WorkplaceVehicleGroupDetail(
        id = id,
        label = label,
        count = count,
        vehicles = vehicles.map { it.toVehicle(serverUrl) },
        expanded = false,
    )
}
