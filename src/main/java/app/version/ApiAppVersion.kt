package app.version

import com.google.gson.annotations.SerializedName

/** App appVersion from API */
data class ApiAppVersion(
    @SerializedName("id")
    private val id: String,
    @SerializedName("version")
    private val version: String,
    @SerializedName("released")
    private val released: String,
    @SerializedName("released_pretty")
    private val releasedPretty: String,
    @SerializedName("description")
    private val description: String,
    @SerializedName("update_required")
    private val updateRequired: Boolean,
    @SerializedName("greater_than_actual")
    private val greaterThanActual: Boolean?,
    @SerializedName("url")
    private val url: String?,
) {
    /** Convert API data model to internal data model */
    fun toAppVersion() = AppVersion(
        id,
        version,
        released,
        releasedPretty,
        description,
        updateRequired,
        greaterThanActual == true,
        url,
    )
}
