/*
 * Holds one Gson-parsed page of barrier transits and converts each entry into the app's
 * BarrierTransit model. Image paths from the response are prefixed with a caller-supplied server
 * URL. Missing values become empty strings or false.
 */
package app.barrier

import com.google.gson.annotations.SerializedName

/**
 * The cursor and the result list are both nullable, so callers must handle a page with no results
 * or no further cursor.
 */
data class ApiBarrierTransits(
    @SerializedName("next") private val next: String?,
    @SerializedName("next_cursor") val nextCursor: String?,
    @SerializedName("results") val results: List<ApiBarrierTransit>?
) {

    data class ApiBarrierTransit(
        @SerializedName("id") private val id: String?,
        @SerializedName("licence_plate") private val licensePlate: String?,
        @SerializedName("image") private val image: String?,
        @SerializedName("reader_image") private val readerImage: String?,
        @SerializedName("access_granted") private val accessGranted: Boolean?,
        @SerializedName("arrival") private val arrival: Boolean?,
        @SerializedName("data_created_pretty") private val dataCreatedPretty: String?,
        @SerializedName("denied_reason_label") private val deniedReasonLabel: String?,
        @SerializedName("photos") private val photos: List<ApiPhoto>?
    ) {

        /**
         * Joins by plain concatenation with no separator, so serverUrl "/api" and path
         * "/img/1.jpg" give "/api/img/1.jpg". A null accessGranted or arrival maps to false, and a
         * null photo list stays null rather than empty.
         */
        fun toBarrierTransit(serverUrl: String): BarrierTransit = BarrierTransit(
            id = this.id ?: "",
            licensePlate = this.licensePlate,
            image = this.image?.let { "$serverUrl$it" } ?: "",
            readerImage = this.readerImage?.let { "$serverUrl$it" } ?: "",
            accessGranted = this.accessGranted == true,
            arrival = this.arrival == true,
            transitDate = this.dataCreatedPretty,
            deniedReasonLabel = this.deniedReasonLabel,
            photos = this.photos?.map { it.toPhoto(serverUrl) }
        )

        data class ApiPhoto(
            @SerializedName("thumb") private val thumb: String?,
            @SerializedName("medium") private val medium: String?,
            @SerializedName("original") private val original: String?
        ) {
            // Every size is prefixed the same way, and a missing size becomes an empty string
            // rather than null.
            fun toPhoto(serverUrl: String): BarrierTransit.Photo = BarrierTransit.Photo(
                thumb = this.thumb?.let { "$serverUrl$it" } ?: "",
                medium = this.medium?.let { "$serverUrl$it" } ?: "",
                original = this.original?.let { "$serverUrl$it" } ?: ""
            )
        }
    }
}
