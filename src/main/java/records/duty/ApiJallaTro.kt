/*
 * Models a page of records and duties as Gson reads it and turns each row into a display model.
 * Every field has a default, so keys missing from the JSON keep those defaults. toRecordDuty then
 * replaces nullable strings with empty ones, so every text of a row except completeToDatetime is
 * non-null.
 */
package records.duty

import com.google.gson.annotations.SerializedName

/** One page of records and duties of a unit. */
data class ApiJallaTro(
    @SerializedName("next") val next: String? = "",
    @SerializedName("next_cursor") val nextCursor: String? = "",
    @SerializedName("results") val results: List<ApiRecordDuty> = emptyList(),
) {
    /**
     * One row as sent by the server; JSON null may still arrive in the nullable fields, which is
     * why conversion maps them.
     */
    data class ApiRecordDuty(
        @SerializedName("id") val id: String = "",
        @SerializedName("datetime_pretty") val datetimePretty: String? = "",
        @SerializedName("record_type") val recordType: String? = "",
        @SerializedName("description") val description: String? = "",
        @SerializedName("complete_to_datetime") val completeToDatetime: String? = null,
        @SerializedName("complete_to_datetime_pretty") val completeToDatetimePretty: String? = "",
        @SerializedName("completed_datetime_pretty") val completedDatetimePretty: String? = "",
        @SerializedName("note") val note: String? = "",
    ) {
        /**
         * Only completeToDatetime stays nullable, so a missing deadline stays distinct from an
         * empty one; the id is copied as is.
         */
        fun toRecordDuty() = RecordDuty(
            id = id,
            datetimePretty = datetimePretty.orEmpty(),
            recordType = recordType.orEmpty(),
            description = description.orEmpty(),
            completeToDatetime = completeToDatetime,
            completeToDatetimePretty = completeToDatetimePretty.orEmpty(),
            completedDatetimePretty = completedDatetimePretty.orEmpty(),
            note = note.orEmpty(),
        )
    }
}

/** A record or duty as a list row shows it. */
data class RecordDuty(
    override val id: String,
    val datetimePretty: String,
    val recordType: String,
    val description: String,
    val completeToDatetime: String?,
    val completeToDatetimePretty: String,
    val completedDatetimePretty: String,
    val note: String,
) : app.session.Identifier(id)
