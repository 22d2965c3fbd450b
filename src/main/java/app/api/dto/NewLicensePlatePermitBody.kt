/*
 * Gson request body for a new license plate permit: a from/to datetime window, the plate and a
 * note, all defaulting to empty strings.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class NewLicensePlatePermitBody(
    @SerializedName("datetime_from") val datetimeFrom: String = "",
    @SerializedName("datetime_to") val datetimeTo: String = "",
    @SerializedName("license_plate") val licensePlate: String = "",
    @SerializedName("note") val note: String = ""
) {
    override fun toString(): String =
        "ApiNewLicensePlatePermitBody(datetimeFrom=$datetimeFrom, datetimeTo=$datetimeTo, licensePlate=$licensePlate, note=$note)"
}
