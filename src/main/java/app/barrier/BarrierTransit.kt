/*
 * App-side record of one barrier passage, with image paths already prefixed by the server URL and
 * both flags non-null.
 */
package app.barrier

data class BarrierTransit(
    val id: String,
    val licensePlate: String?,
    val image: String?,
    val readerImage: String?,
    val accessGranted: Boolean,
    val arrival: Boolean,
    val transitDate: String?,
    val deniedReasonLabel: String?,
    val photos: List<Photo>?
) {
    data class Photo(
        val thumb: String?,
        val medium: String?,
        val original: String?
    )
}
