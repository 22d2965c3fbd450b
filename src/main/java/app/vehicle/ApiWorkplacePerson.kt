package app.vehicle

import com.google.gson.annotations.SerializedName
import app.workplace.persons2.WorkplacePerson

/**
 * Every field has a default so Gson, or a no-argument construction, gets non-null ids and names;
 * the nullable fields can still be set to null by an explicit JSON null.
 */
data class ApiWorkplacePerson(
    @SerializedName("id") private val id: String = "",
    @SerializedName("first_name") private val firstName: String = "",
    @SerializedName("last_name") private val lastName: String = "",
    @SerializedName("mobil") private val mobile: String? = "",
    @SerializedName("mobil2") private val mobil2: String? = "",
    @SerializedName("email") private val email: String? = "",
    @SerializedName("tag_id") private val tagId: String? = "",
    @SerializedName("position") private val position: String? = "",
    @SerializedName("blocked") private val blocked: Boolean = false,
    @SerializedName("title") private val title: String? = "",
    @SerializedName("title_after") private val titleAfter: String? = "",
    @SerializedName("construction_role") private val constructionRole: String? = "",
    @SerializedName("construction_person_role_id") private val constructionPersonRoleId: String? = "",
    @SerializedName("construction_id") private val constructionId: String? = "",
    @SerializedName("company") private val company: String? = "",
    @SerializedName("person_photo") private val photo: String? = "",
    @SerializedName("latest_arrival") private val latestArrival: String? = "",
    @SerializedName("attendance_arrival") private val attendanceArrival: Boolean = false,
) {
    /**
     * Převod API modelu na doménový model.
     *
     * @param serverUrl Base URL serveru
     * @param canShowLocation Flag oprávnění zobrazení polohy
     * @return WorkplacePerson s kompletní URL fotky a flagem oprávnění zobrazení polohy
     */
    fun toDomain(serverUrl: String, canShowLocation: Boolean): WorkplacePerson {
        /**
         * Buildnout URL fotografie. Relativní cesta se doplní o serverUrl.
         * Pokud je prázdná nebo už je absolutní URL (začíná http), ponechat jak je.
         */
        val fullPhotoUrl: String? = photo?.let { fileName ->
            when {
                // A blank path stays blank rather than becoming just the server URL, which would
                // look like a valid photo link.
                fileName.isBlank() -> fileName
                fileName.startsWith("http") -> fileName
                else -> "$serverUrl$fileName"
            }
        }

        // Role and role id fall back to an empty string when null, while phone, company, photo and
        // latest arrival stay nullable; mobil2, email, tagId, position and the titles are not
        // carried over.
        return WorkplacePerson(
            id = id,
            firstName = firstName,
            lastName = lastName,
            mobile = mobile,
            constructionRole = constructionRole ?: "",
            constructionPersonRoleId = constructionPersonRoleId ?: "",
            company = company,
            photo = fullPhotoUrl,
            latestArrival = latestArrival,
            attendanceArrival = attendanceArrival,
            blocked = blocked,
            showApproveButton = canShowLocation,
        )
    }
}
