/*
 * Reads per-field validation messages from a failed trip request, with one string list per field
 * plus non-field errors, each defaulting to empty, and copies them into a TripDataErrorResponse.
 */
package app.api.dto2

import com.google.gson.annotations.SerializedName

data class ApiTripCreateErrorBodyResponse(
    @SerializedName("client")
    val client: List<String> = listOf(),
    @SerializedName("construction")
    val construction: List<String> = listOf(),
    @SerializedName("end")
    val end: List<String> = listOf(),
    @SerializedName("start")
    val start: List<String> = listOf(),
    @SerializedName("season")
    val season: List<String> = listOf(),
    @SerializedName("type_cargo")
    val typeCargo: List<String> = listOf(),
    @SerializedName("vehicle")
    val vehicle: List<String> = listOf(),
    @SerializedName("non_field_errors")
    val nonFieldErrors: List<String> = listOf()
) {
    /**
     * All eight lists are passed by position, so the order client, construction, end, start,
     * season, cargo type, vehicle, non-field errors must match TripDataErrorResponse's
     * constructor.
     */
    fun toErrorBody(): TripDataErrorResponse =
        TripDataErrorResponse(
            client,
            construction,
            end,
            start,
            season,
            typeCargo,
            vehicle,
            nonFieldErrors)


}
