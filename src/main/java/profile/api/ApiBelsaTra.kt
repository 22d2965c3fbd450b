/*
 * Models a paged JSON list of planned absences, read through Gson field names, and converts each
 * item into MyPlannedAbsence. A page carries a cursor for the next request and nests its items
 * under results.data. Conversion runs downward: toSummary on an item calls toSummaryApprovedInfo,
 * which calls toSummaryApprovedPerson. The same ServerApi is passed along the chain so relative
 * photo paths can be completed with its base URL.
 */
package profile.api

import app.network.ServerApi
import com.google.gson.annotations.SerializedName

/**
 * nextCursor is declared non-nullable, but Gson fills fields by reflection and does not enforce
 * Kotlin nullability, so a missing key can still leave it null.
 */
data class ApiBelsaTra(
    @SerializedName("next")
    private var next:String? = null,
    @SerializedName("next_cursor")
    var nextCursor:String,
    @SerializedName("results")
    var results:ApiPlannedAbsenceListResult? = null,
) {

    /**
     * data stays null when the response has no data key, so callers must handle that case apart
     * from an empty list.
     */
    data class ApiPlannedAbsenceListResult(
        @SerializedName("data")
        var data:List<ApiPlannedAbsenceListItem>? = null
    )
    data class ApiPlannedAbsenceListItem(
        @SerializedName("id")
        var id:String,
        @SerializedName("date_from")
        var dateFrom:String,
        @SerializedName("date_to")
        var dateTo:String? = null,
        @SerializedName("type_absence")
        var typeAbsence:String? = null,
        @SerializedName("note")
        var note:String? = null,
        @SerializedName("approved_info")
        var approvedInfo:ApiApprovedInfo? = null
    ){
        data class ApiApprovedInfo(
            @SerializedName("approved_person")
            var approvedPerson:ApiApprovedPerson,
            @SerializedName("approved_datetime")
            var approvedDatetime:String? = null,
            @SerializedName("approved_note")
            var approvedNote:String? = null,
            @SerializedName("approved")
            var approved:Boolean = false
        ){
            /**
             * The date, note and approved flag are copied unchanged; only the person needs the
             * server to resolve its photo.
             */
            fun toSummaryApprovedInfo(server: ServerApi):MyPlannedAbsence.ApprovedInfo{
                return MyPlannedAbsence.ApprovedInfo(
                    approvedPerson = approvedPerson.toSummaryApprovedPerson(server),
                    approvedDatetime = approvedDatetime,
                    approvedNote = approvedNote,
                    approved = approved
                )
            }
        }

        data class ApiApprovedPerson(
            @SerializedName("id")
            var id:String,
            @SerializedName("full_name")
            var fullName:String? = null,
            @SerializedName("person_photo")
            var personPhoto:String? = null,
            @SerializedName("first_name")
            var firstName:String? = null,
            @SerializedName("last_name")
            var lastName:String? = null,
            @SerializedName("email")
            var email:String? = null,
            @SerializedName("phone_number")
            var phoneNumber:String? = null
        ){
            fun toSummaryApprovedPerson(server: ServerApi):MyPlannedAbsence.ApprovedPerson{

                // Relative photo paths are prefixed with the server base URL
                var photo = personPhoto
                // startsWith("http") also matches "https", and null or blank photos and absolute
                // URLs pass through as they are.
                if (!photo.isNullOrBlank() && !photo.startsWith("http")) {
                    // This is plain concatenation with no slash added: "media/p.jpg" becomes
                    // baseUrl() directly followed by "media/p.jpg", so the separator must come
                    // from one of the two parts.
                    photo = server.baseUrl() + photo
                }
                return MyPlannedAbsence.ApprovedPerson(
                    id = id,
                    fullName = fullName,
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    phoneNumber = phoneNumber,
                    personPhoto = photo,
                )
            }
        }

        /**
         * Only the approval info is converted. A null approval info, or one without an approver,
         * becomes null.
         */
        fun toSummary(server: ServerApi):MyPlannedAbsence{
            // takeIf guards against Gson leaving the non-null approvedPerson as null, which would
            // otherwise fail inside toSummaryApprovedPerson.
            return MyPlannedAbsence(
                id = id,
                dateFrom = dateFrom,
                dateTo = dateTo,
                typeAbsence = typeAbsence,
                note = note,
                approvedInfo = approvedInfo?.takeIf { it.approvedPerson != null }?.toSummaryApprovedInfo(server)
            )
        }
    }
}
