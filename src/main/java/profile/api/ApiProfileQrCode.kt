/*
 * Holds a Gson-parsed QR code entry; toProfileQrCode replaces a null qr_code with an empty string.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiProfileQrCode(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("qr_code")
    val qrCode: String? = "",
) {
    fun toProfileQrCode() = ProfileQrCode(id, qrCode.orEmpty())
}
