/*
 * Holds a paged roles reply whose fields Gson fills from the JSON keys, and turns it and each
 * nested role into domain objects with non-null strings.
 */
package app.mitatix.roles

import com.google.gson.annotations.SerializedName

data class ApiMitaTixRolesResponse(
    @SerializedName("next") val next: String? = null,
    @SerializedName("next_cursor") val nextCursor: String? = null,
    @SerializedName("results") val results: List<ApiMitaTixRole> = listOf()
) {
    data class ApiMitaTixRole(
        @SerializedName("value") val value: String? = "",
        @SerializedName("label") val label: String? = ""
    ) {
        fun toDomain(): MitaTixRole = MitaTixRole(
            value = this.value ?: "",
            label = this.label ?: ""
        )
    }

    /**
     * A null next or nextCursor becomes an empty string, so callers cannot tell a missing cursor
     * from an empty one.
     */
    fun toDomain(): MitaTixRoleResponse = MitaTixRoleResponse(
        next = this.next ?: "",
        nextCursor = this.nextCursor ?: "",
        results = this.results.map { it.toDomain() }
    )
}
