/*
 * Gson model of the reply to a location upload.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so JSON keys that are absent leave false and null.
 */
data class ApiLocationAddResponse(
    @SerializedName("gps_tracking_permanent_enabled")
    var gpsTrackingPermanentEnabled: Boolean = false,
    @SerializedName("required_ohs_documents")
    var requiredOhsDocuments: MutableList<String>? = null,
)
