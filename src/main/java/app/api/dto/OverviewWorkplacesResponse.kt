/*
 * Gson response page of overview workplaces with total and filtered counts, plus a nextUrl that
 * defaults to null.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class OverviewWorkplacesResponse(
    @SerializedName("results") val results: List<OverviewWorkplace> = emptyList(),
    @SerializedName("count") val count: Long = 0L,
    @SerializedName("count_filtered") val countFiltered: Long = 0L,
    @SerializedName("next_url") val nextUrl: String? = null
) {
    override fun toString(): String =
        "ApiOverviewWorkplacesResponse(results=$results, count=$count, countFiltered=$countFiltered, nextUrl=$nextUrl)"
}
