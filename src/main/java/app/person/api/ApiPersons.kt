/*
 * Holds one Gson-parsed page of ApiPerson results plus its next and next_cursor paging values.
 */
package app.person.api

import com.google.gson.annotations.SerializedName

data class ApiPersons(
    @SerializedName("next") val next: String = "",
    @SerializedName("next_cursor") val nextCursor: String = "",
    @SerializedName("results") val results: List<ApiPerson> = emptyList()
) {
}
