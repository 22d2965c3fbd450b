/*
 * Request body describing a tool movement, serialized by Gson under the snake_case keys declared
 * here.
 */
package api.tools

import com.google.gson.annotations.SerializedName

data class ApiToolsMovementBody(
    @SerializedName("item") val item: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("datetime") val datetime: String?,
    @SerializedName("construction") val construction: String?,
    @SerializedName("person") val person: String?,
    @SerializedName("storage") val storage: String?,
    @SerializedName("note") val note: String?,
    @SerializedName("date_of_return") val dateOfReturn: String?
) {
    /**
     * The no-argument form fills all eight fields with empty strings rather than nulls.
     */
    constructor() : this("", "", "", "", "", "", "", "")
}
