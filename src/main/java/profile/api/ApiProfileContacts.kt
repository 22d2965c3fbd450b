/*
 * Holds profile contact data read from JSON, with Gson matching the annotated keys to the private
 * fields. It then turns that data into a ProfileContacts model.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiProfileContacts(
    @SerializedName("mobil")
    private val mobile: String? = "",
    @SerializedName("mobil2")
    private val secondaryMobile: String? = "",
    @SerializedName("email")
    private val email: String? = "",
    @SerializedName("gps_tracking_permanent_enabled")
    private val gpsTrackingPermanentEnabled: Boolean = false
) {
    /**
     * Copies each field across unchanged, so a null phone number or email is passed on as null.
     */
    fun toProfileContacts(): ProfileContacts {
        return ProfileContacts(
            mobil = mobile,
            mobil2 = secondaryMobile,
            email = email,
            gpsTrackingPermanentEnabled = gpsTrackingPermanentEnabled
        )
    }
}
