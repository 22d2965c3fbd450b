/*
 * Gson body with a single qr field that is nullable and defaults to an empty string.
 */
package api.tools

import com.google.gson.annotations.SerializedName

data class ApiUnknownQrBody(
    @SerializedName("qr") private val qr: String? = ""
) {
    override fun toString(): String {
        return "ApiUnknownQrBody(qr=$qr)"
    }
}
