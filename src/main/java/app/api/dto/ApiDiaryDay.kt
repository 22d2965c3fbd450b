/*
 * Holds a diary day as Gson parses it and converts it, with its changes and their person details,
 * into the domain DiaryDay. Conversion runs top-down: toDiaryDay maps each Change, and each Change
 * maps its PersonDetail, handing the same serverUrl down so photo paths can be made absolute.
 * Nullable text fields become empty strings along the way.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName
import app.common.resource.DateUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

data class ApiDiaryDay(
    @SerializedName("id") private val id: String = "",
    @SerializedName("note") private val note: String? = "",
    @SerializedName("day") private val day: String = "",
    @SerializedName("day_pretty") private val dayPretty: String = "",
    @SerializedName("changes") private val changes: List<Change> = emptyList()
) {
    data class Change(
        @SerializedName("id") private val id: String = "",
        @SerializedName("person") private val person: String? = "",
        @SerializedName("created") private val created: String? = "",
        @SerializedName("person_detail") private val personDetail: PersonDetail? = null
    ) {
        data class PersonDetail(
            @SerializedName("id") private val id: String? = "",
            @SerializedName("full_name") private val fullName: String? = "",
            @SerializedName("person_photo") private val personPhotoUrl: String? = "",
            @SerializedName("first_name") private val firstName: String? = "",
            @SerializedName("last_name") private val lastName: String? = ""
        ) {
            fun toDomain(serverUrl: String): DiaryDay.DiaryDayPersonDetail {
                val photo = personPhotoUrl.orEmpty()
                // Relative photo paths are resolved against the server URL
                val absoluteUrl = when {
                    photo.isBlank() -> photo
                    photo.startsWith("http") -> photo
                    else -> serverUrl + photo
                }
                return DiaryDay.DiaryDayPersonDetail(
                    id = id.orEmpty(),
                    fullName = fullName.orEmpty(),
                    personPhoto = absoluteUrl,
                    firstName = firstName.orEmpty(),
                    lastName = lastName.orEmpty()
                )
            }
        }

        fun toDomain(serverUrl: String): DiaryDay.Change = DiaryDay.Change(
            id = id,
            person = person.orEmpty(),
            createdPretty = created.orEmpty(),
            personDetail = personDetail?.toDomain(serverUrl)
        )
    }

    fun toDiaryDay(serverUrl: String): DiaryDay = DiaryDay(
        id = id,
        note = note.orEmpty(),
        day = try {
            // Any parse failure is swallowed and today's date in the device zone is used, so one
            // bad day string does not abort the whole mapping.
            DateUtils.parseIsoDate(day)
        } catch (e: Exception) {
            LocalDate.now(ZoneId.systemDefault())
        },
        dayPretty = dayPretty,
        changes = changes.map { it.toDomain(serverUrl) }
    )

    override fun toString(): String = "ApiDiaryDay(id=$id, note=$note, _day=$day, dayPretty=$dayPretty, changes=$changes)"
}
