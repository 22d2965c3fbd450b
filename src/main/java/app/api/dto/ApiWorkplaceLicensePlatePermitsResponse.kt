package app.api.dto

import com.google.gson.annotations.SerializedName

data class ApiWorkplaceLicensePlatePermitsResponse(
    @SerializedName("next") val next: String? = "",
    @SerializedName("next_cursor") val nextCursor: String? = "",
    @SerializedName("results") val results: List<Result> = emptyList(),
) {
    fun toDomain(): LicensePlatePermitsResponse = LicensePlatePermitsResponse(
        next = next,
        nextCursor = nextCursor,
        results = results.map {
            it.toDomain()
        }
    )

    /**
     * id is the only non-nullable field, and its Kotlin default is an empty string.
     */
    data class Result(
        @SerializedName("id") val id: String = "",
        @SerializedName("datetime_from") val datetimeFrom: String? = "",
        @SerializedName("datetime_to") val datetimeTo: String? = "",
        @SerializedName("license_plate") val licensePlate: String? = "",
        @SerializedName("datetime_from_pretty") val datetimeFromPretty: String? = "",
        @SerializedName("datetime_to_pretty") val datetimeToPretty: String? = "",
        @SerializedName("construction_id") val constructionId: String? = "",
        @SerializedName("note") val note: String? = "",
        @SerializedName("created_by") val createdBy: String? = "",
    ) {
        // Only createdBy falls back to an empty string. licensePlate, the pretty dates,
        // constructionId and note are passed as they are, nulls included.
        fun toDomain() = LicensePlatePermit(
            id = id,
            licensePlate = licensePlate,
            datetimeFromPretty = datetimeFromPretty,
            datetimeToPretty = datetimeToPretty,
            constructionId = constructionId,
            note = note,
            createdBy = createdBy.orEmpty()
        )
    }
}
