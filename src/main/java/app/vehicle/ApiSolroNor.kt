/*
 * Gson-mapped vehicle movement page, turned into the SolroNor model by a chain of toModel calls.
 * ApiSolroNor maps each ApiVehicleMovement, which maps each ApiMovementData, and serverUrl is
 * passed down every level so only the innermost step uses it, to build photo addresses. Only
 * results and daysToLoad reach the model; next, nextDay and nextDataToDate stay on this class. A
 * null list stays null at every level rather than becoming empty.
 */
package app.vehicle

import app.vehicle.SolroNor.VehicleMovement
import app.vehicle.SolroNor.VehicleMovement.MovementItem
import com.google.gson.annotations.SerializedName

data class ApiSolroNor(
    @SerializedName("next") val next: String? = null,
    @SerializedName("next_day") val nextDay: String? = null,
    @SerializedName("results") val results: List<ApiVehicleMovement>? = null,
    @SerializedName("days_to_load") val daysToLoad: Int? = null,
    @SerializedName("next_data_to_date") val nextDataToDate: String? = null
) {

    fun toModel(serverUrl: String): SolroNor {
        // A null results list gives a SolroNor with null movements, not an empty list.
        return SolroNor(results?.map { it.toModel(serverUrl) }, daysToLoad)
    }

    data class ApiVehicleMovement(
        @SerializedName("day") val day: String? = null,
        @SerializedName("data") val data: List<ApiMovementData>? = null
    ) {

        fun toModel(serverUrl: String): VehicleMovement {
            // Keeps the day label and converts each entry, passing serverUrl along unchanged.
            return VehicleMovement(day, data?.map { it.toModel(serverUrl) })
        }

        /**
         * id is the only non-null field, though Gson can still leave it null when the key is
         * absent.
         */
        data class ApiMovementData(
            @SerializedName("id") val id: String,
            @SerializedName("arrival") val arrival: Boolean? = null,
            @SerializedName("data_created") val dataCreated: String? = null,
            @SerializedName("construction_id") val constructionId: String? = null,
            @SerializedName("construction") val construction: String? = null,
            @SerializedName("day") val day: String? = null,
            @SerializedName("time") val time: String? = null,
            @SerializedName("origin") val origin: String? = null,
            @SerializedName("has_media") val hasMedia: Boolean? = null,
            @SerializedName("photos") val photos: List<String>? = null,
        ) {

            fun toModel(serverUrl: String): MovementItem {
                // Each photo path is joined to serverUrl by plain concatenation, so "base/" and
                // "a.jpg" give "base/a.jpg" and no slash is added or removed.
                return MovementItem(
                    id,
                    arrival,
                    dataCreated,
                    constructionId,
                    construction,
                    day,
                    time,
                    origin,
                    hasMedia,
                    photos?.map { serverUrl + it })
            }

        }

    }

}
