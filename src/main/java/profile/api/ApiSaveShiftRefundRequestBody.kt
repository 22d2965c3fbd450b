/*
 * Request body for saving a shift refund. The workplace id is sent under the key construction, and
 * amount may be null.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiSaveShiftRefundRequestBody(
    @SerializedName("day")
    val day: String = "",
    @SerializedName("construction")
    val workplaceId: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("amount")
    val amount: Double? = null
)
