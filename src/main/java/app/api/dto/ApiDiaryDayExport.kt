package app.api.dto

import com.google.gson.annotations.SerializedName

data class ApiDiaryDayExport(
    @SerializedName("id") private var exportId: String,
    @SerializedName("show_persons_detail") private var showPersonsDetail: Boolean = false,
    @SerializedName("show_vehicles_detail") private var showVehiclesDetail: Boolean = false,
    @SerializedName("person") private var person: String? = null,
    @SerializedName("person_detail") private var personDetail: ExportPersonDetail? = null,
    @SerializedName("created") private var created: String? = null,
    @SerializedName("export_to") private var exportTo: String,
    @SerializedName("export_from") private var exportFrom: String,
    @SerializedName("export_url") private var exportUrl: String? = null
) {
    /**
     * Returns the raw export link, which may be null.
     */
    fun getExportUrl(): String? = exportUrl

    fun toDomain(serverUrl: String): DiaryDayExport = DiaryDayExport(
        id = exportId,
        showPersonsDetail = showPersonsDetail,
        showVehiclesDetail = showVehiclesDetail,
        person = person.orEmpty(),
        personDetail = personDetail?.toDomain(serverUrl),
        createdPretty = created.orEmpty(),
        exportTo = exportTo,
        exportFrom = exportFrom
    )

    data class ExportPersonDetail(
        @SerializedName("id") private val personId: String? = "",
        @SerializedName("full_name") private val fullName: String? = "",
        @SerializedName("person_photo") private val personPhoto: String? = "",
        @SerializedName("first_name") private val firstName: String? = "",
        @SerializedName("last_name") private val lastName: String? = ""
    ) {
        fun toDomain(serverUrl: String): DiaryDayExport.DiaryDayExportPersonDetail {
            val photo = personPhoto.orEmpty()
            // Relative photo paths are resolved against the server URL
            val absoluteUrl = when {
                photo.isBlank() -> photo
                photo.startsWith("http") -> photo
                else -> serverUrl + photo
            }
            return DiaryDayExport.DiaryDayExportPersonDetail(
                id = personId.orEmpty(),
                fullName = fullName.orEmpty(),
                personPhoto = absoluteUrl,
                firstName = firstName.orEmpty(),
                lastName = lastName.orEmpty()
            )
        }

        override fun toString(): String {
            return "PersonDetail(" +
                    "id=$personId, " +
                    "fullName=$fullName, " +
                    "personPhoto=$personPhoto, " +
                    "firstName=$firstName, " +
                    "lastName=$lastName" +
                    ")"
        }
    }

    override fun toString(): String {
        return "ApiDiaryDayExport(" +
                "id=$exportId, " +
                "showPersonsDetail=$showPersonsDetail, " +
                "showVehiclesDetail=$showVehiclesDetail, " +
                "person=$person, " +
                "personDetail=$personDetail, " +
                "created=$created, " +
                "exportTo=$exportTo, " +
                "exportFrom=$exportFrom, " +
                "exportUrl=$exportUrl" +
                ")"
    }
}
