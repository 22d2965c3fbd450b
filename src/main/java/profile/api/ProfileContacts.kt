/*
 * Holds contact details and a tracking flag; every field must be passed, and the phone numbers and
 * email may be null.
 */
package profile.api

data class ProfileContacts(
    val mobil: String?,
    val mobil2: String?,
    val email: String?,
    val gpsTrackingPermanentEnabled: Boolean,
) {
    /**
     * Builds the same text a generated data class toString would give.
     */
    override fun toString(): String =
        "ProfileContacts(mobil=$mobil, mobil2=$mobil2, email=$email, " +
            "gpsTrackingPermanentEnabled=$gpsTrackingPermanentEnabled)"
}
