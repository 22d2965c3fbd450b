/*
 * Maps a paged log response into its domain form, turning a missing count into 0 and missing page
 * links into empty strings.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class ApiPhonePermitLogsResponse(
    @SerializedName(value = "count") val count: Int? = 0,
    @SerializedName(value = "next") val next: String? = "",
    @SerializedName(value = "previous") val previous: String? = "",
    @SerializedName(value = "results") val results: List<ApiPhonePermitLog> = emptyList()
) {
    fun toDomain() =
        PhonePermitLogsResponse(
            count = count ?: 0,
            next = next.orEmpty(),
            previous = previous.orEmpty(),
            results = results.map {
                it.toDomain()
            }
        )
}
