package app.api.dto

import com.google.gson.annotations.SerializedName

data class ApiMitaTixResponse(
    @SerializedName("next") val next: String? = "",
    @SerializedName("next_cursor") val nextCursor: String? = "",
    @SerializedName("results") val results: List<ApiPhonePermit> = emptyList(),
) {
    /**
     * next and nextCursor are handed over unchanged, so a null from the JSON stays null. An empty
     * results list yields an empty domain list.
     */
    fun toDomain(): MitaTixResponse {
        return MitaTixResponse(
            next = next,
            nextCursor = nextCursor,
            results = results.map { it.toDomain() }
        )
    }

    /**
     * id, boxStatus and isValid have non-null types, so the domain copy takes them without any
     * fallback.
     */
    data class ApiPhonePermit(
        @SerializedName("id") var id: String,
        @SerializedName("datetime_from") var datetimeFrom: String?,
        @SerializedName("datetime_to") var datetimeTo: String?,
        @SerializedName("contact_phone_number") var contactPhoneNumber: String?,
        @SerializedName("datetime_from_pretty") var datetimeFromPretty: String?,
        @SerializedName("datetime_to_pretty") var datetimeToPretty: String?,
        @SerializedName("construction_id") var constructionId: String?,
        @SerializedName("note") var note: String?,
        @SerializedName("created_by") var createdBy: String?,
        @SerializedName("name") var name: String?,
        @SerializedName("role") var role: String?,
        @SerializedName("role_name") var roleName: String?,
        @SerializedName("pin") var pin: String?,
        @SerializedName("box_status") var boxStatus: Int,
        @SerializedName("box_lock_name") var boxLockName: String?,
        @SerializedName("icon") var icon: Icon?,
        @SerializedName("is_valid") var isValid: Boolean,
        @SerializedName("box_lock") var boxLock: ApiBoxLock?,
    ) {
        data class Icon(
            @SerializedName("color") val color: String? = "",
            @SerializedName("msg") val msg: String? = "",
        ) {
            /**
             * A missing color or msg becomes an empty string.
             */
            fun toDomain() = PhonePermit.Icon(
                color.orEmpty(),
                msg.orEmpty()
            )
        }

        /**
         * Each nullable string maps to "" through orEmpty. A missing icon or box lock stays null,
         * and toLock is called only when a box lock is present.
         */
        fun toDomain() = PhonePermit(
            id = id,
            datetimeFrom = datetimeFrom.orEmpty(),
            datetimeTo = datetimeTo.orEmpty(),
            contactPhoneNumber = contactPhoneNumber.orEmpty(),
            datetimeFromPretty = datetimeFromPretty.orEmpty(),
            datetimeToPretty = datetimeToPretty.orEmpty(),
            constructionId = constructionId.orEmpty(),
            note = note.orEmpty(),
            createdBy = createdBy.orEmpty(),
            name = name.orEmpty(),
            role = role.orEmpty(),
            roleName = roleName.orEmpty(),
            pin = pin.orEmpty(),
            boxStatus = boxStatus,
            boxLockName = boxLockName.orEmpty(),
            icon = icon?.toDomain(),
            isValid = isValid,
            boxLock = boxLock?.toLock()
        )
    }
}
