/*
 * A workplace choice for the attendance forms, with a location flag set after construction.
 */
package profile.api

/**
 * A workplace offered by the attendance forms; isDetectedByLocation marks the ones found near the
 * current location, which the list puts first.
 */
data class ProfileWorkplace(
    val id: String = "",
    val description: String = "",
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    @JvmField
    var isDetectedByLocation: Boolean = false
}
