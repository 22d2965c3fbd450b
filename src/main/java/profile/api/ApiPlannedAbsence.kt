/*
 * Models a single planned absence read from JSON and converts it into BelsaTra. Conversion runs
 * from toPlannedAbsence down through toApprovedInfoDetail to toApprovedPersonDetail, and the
 * server URL is passed along so relative photo paths can be completed. Every string field is
 * nullable, and both approval detail types receive empty strings in place of nulls.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiPlannedAbsence(
    @SerializedName("type_absence")
    val typeAbsence: String? = "",
    @SerializedName("date_from")
    val dateFrom: String?="",
    @SerializedName("date_to")
    val dateTo: String?="",
    @SerializedName("note")
    val note: String?="",
    @SerializedName("can_edit")
    val canEdit: Boolean = false,
    @SerializedName("approved_info")
    val approvedInfo: ApprovedInfo? = null
) {
    data class ApprovedInfo(
        @SerializedName("approved_person")
        val approvedPerson: ApprovedPerson? = null,
        @SerializedName("approved_datetime")
        val approvedDatetime: String?="",
        @SerializedName("approved_note")
        val approvedNote: String?="",
        @SerializedName("approved")
        val approved: Boolean = false
    ) {
        data class ApprovedPerson(
            @SerializedName("id")
            val id: String?="",
            @SerializedName("full_name")
            val fullName: String?="",
            @SerializedName("person_photo")
            val personPhoto: String?="",
            @SerializedName("first_name")
            val firstName: String?="",
            @SerializedName("last_name")
            val lastName: String?="",
            @SerializedName("email")
            val email: String?="",
            @SerializedName("phone_number")
            val phoneNumber: String?=""
        ) {
            fun toApprovedPersonDetail(serverUrl: String):PlannedAbsenceApprovedInfo.ApprovedPersonDetails{
                // Relative photo paths are prefixed with the server URL
                var photo = personPhoto
                // An "http" prefix, which includes "https", marks a full URL; otherwise serverUrl
                // is joined directly, with no slash added.
                if (!photo.isNullOrBlank() && !photo.startsWith("http")) photo = serverUrl + photo
                // Each null becomes "", so an approver sent with only an id yields details whose
                // other fields are empty strings.
                return PlannedAbsenceApprovedInfo.ApprovedPersonDetails(id = id?:"", fullName = fullName?:"", personPhoto = photo?:"", firstName = firstName?:"", lastName = lastName?:"", email = email?:"", phoneNumber = phoneNumber?:"")
            }
        }

        fun toApprovedInfoDetail(serverUrl:String):PlannedAbsenceApprovedInfo{
            // approvedPerson stays null when the JSON has none, so approval data can exist without
            // an approver.
            return PlannedAbsenceApprovedInfo(
                approvedPerson = approvedPerson?.toApprovedPersonDetail(serverUrl),
                approvedDatetime = approvedDatetime?:"",
                approvedNote = approvedNote?:"",
                approved = approved
            )
        }
    }

    /**
     * Top-level fields are passed on without the "" fallback, so BelsaTra may receive nulls; only
     * approvedInfo is converted.
     */
    fun toPlannedAbsence(serverUrl:String):BelsaTra{
        return BelsaTra(
            typeAbsence = typeAbsence,
            dateFrom = dateFrom,
            dateTo = dateTo,
            note = note,
            canEdit = canEdit,
            approvedInfo = approvedInfo?.toApprovedInfoDetail(serverUrl)
        )
    }
}
