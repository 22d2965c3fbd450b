/*
 * Reads the non_field_errors list from a trip response, defaulting to empty, and exposes it only
 * through its getter.
 */
package app.api.dto2

import com.google.gson.annotations.SerializedName

data class ApiTripCreateBody(
    @SerializedName("non_field_errors")
    private val nonFieldErrors: List<String> = listOf()
) {
    fun getNonFieldErrors(): List<String> =
        nonFieldErrors
}
