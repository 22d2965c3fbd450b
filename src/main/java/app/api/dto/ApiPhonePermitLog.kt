/*
 * Maps one permit log entry from JSON into a PhonePermitLog, replacing each missing string with an
 * empty one.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class ApiPhonePermitLog(
    @SerializedName("id") val id: String? = "",
    @SerializedName("datetime") val datetime: String? = "",
    @SerializedName("datetime_pretty") val datetimePretty: String? = "",
    @SerializedName("action") val action: Action? = null,
) {
    data class Action(
        @SerializedName("person") val person: String? = "",
        @SerializedName("unit") val unit: String? = "",
        @SerializedName("extra_info") val extraInfo: String? = "",
        @SerializedName("message") val message: String? = "",
    ) {
        /**
         * The fields are passed by position, so their order must match the PhonePermitAction
         * constructor.
         */
        fun toDomain() = PhonePermitLog.PhonePermitAction(
            person.orEmpty(),
            unit.orEmpty(),
            extraInfo.orEmpty(),
            message.orEmpty()
        )
    }

    fun toDomain() =
        PhonePermitLog(
            id.orEmpty(),
            datetime.orEmpty(),
            datetimePretty.orEmpty(),
            action?.toDomain()
        )
}
