/*
 * Gson-mapped page of driver entries with next and next_cursor paging fields; results may be null.
 */
package app.vehicle

import com.google.gson.annotations.SerializedName

data class ApiVehicleDrivers(
    @SerializedName("next")
    private val  next: String?,
    @SerializedName("next_cursor")
    private val  nextCursor: String?,
    @SerializedName("results")
   val results: List<ApiVehicleDriverData>?
) {

}
