/*
 * Gson model of one page of movement results, holding the next and next_cursor strings.
 */
package api.tools

import com.google.gson.annotations.SerializedName

data class ApiGarneTor(
    @SerializedName("next") var next: String? = null,
    @SerializedName("next_cursor") var nextCursor: String? = null,
    @SerializedName("results") var results: List<ApiToolMovement>? = null
)
