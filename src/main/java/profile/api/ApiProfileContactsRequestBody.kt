/*
 * Request body that sends edited contacts to the server. It has no primary mobile field and no
 * defaults, unlike the response model.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiProfileContactsRequestBody(
    @SerializedName("mobil2")
    private val secondaryMobile: String?,
    @SerializedName("email")
    private val email: String?,
    @SerializedName("gps_tracking_permanent_enabled")
    private val gpsTrackingPermanentEnabled: Boolean
)
