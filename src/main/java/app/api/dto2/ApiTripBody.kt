/*
 * Request body for a trip, serialized with snake_case keys; most fields are nullable strings
 * defaulting to empty, plus a dispatcher flag defaulting to false and a non-null note.
 */
package app.api.dto2

import com.google.gson.annotations.SerializedName

data class ApiTripBody(
    @SerializedName("client")
    val client: String? = "",
    @SerializedName("construction")
    val construction: String? = "",
    @SerializedName("end")
    val end: String? = "",
    @SerializedName("start")
    val start: String? = "",
    @SerializedName("season")
    val season: String? = "",
    @SerializedName("type_cargo")
    val typeCargo: String? = "",
    @SerializedName("vehicle")
    private val vehicle: String? = "",
    @SerializedName("cleared_by_dispatcher")
    val clearedByDispatcher: Boolean = false,
    @SerializedName("note")
    val note: String = ""
) {
    /**
     * The vehicle property is private, so it is read only through this getter.
     */
    fun getVehicle(): String? =
        vehicle
}
