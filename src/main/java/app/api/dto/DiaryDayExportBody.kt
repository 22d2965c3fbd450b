/*
 * Gson request body for a diary day export, carrying an end time, the selected vehicle-type
 * entries and two detail flags.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class DiaryDayExportBody(
    @SerializedName("time_to") val timeTo: String? = "",
    @SerializedName("filtered_vehicles") val filteredVehicles: List<DiaryTypeVehiclesOptions.Selected> = emptyList(),
    @SerializedName("show_persons_detail") val showPersonsDetail: Boolean = false,
    @SerializedName("show_vehicles_detail") val showVehiclesDetail: Boolean = false
) {
    /**
     * Printed under an Api-prefixed name, not the class name.
     */
    override fun toString(): String =
        "ApiDiaryDayExportBody(showPersonsDetail=$showPersonsDetail, showVehiclesDetail=$showVehiclesDetail, timeTo=$timeTo, filteredVehicles=$filteredVehicles)"
}
