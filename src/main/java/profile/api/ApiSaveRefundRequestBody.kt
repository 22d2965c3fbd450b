package profile.api

import com.google.gson.annotations.SerializedName

/**
 * Body of a refund for one day; amount may be null when the refund type has no amount.
 */
data class ApiSaveRefundRequestBody(
    @SerializedName("day") val day: String,
    @SerializedName("construction") val construction: String,
    @SerializedName("type") val type: String,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("person") val person: String
)
