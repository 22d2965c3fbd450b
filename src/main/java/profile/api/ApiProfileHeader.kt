/*
 * Holds the profile header as parsed by Gson and turns it into the ProfileHeader domain model.
 * toProfileHeader passes the server URL down to the person mapping and maps each bookmark one to
 * one, keeping the list order.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiProfileHeader(
    @SerializedName("person") val person: Person = Person(),
    @SerializedName("available_bookmarks") val availableBookmarks: List<AvailableBookmark> = emptyList(),
) {
    fun toProfileHeader(serverUrl: String) = ProfileHeader(
        person = person.toPerson(serverUrl),
        availableBookmarks = availableBookmarks.map { it.toAvailableBookmark() }
    )

    data class AvailableBookmark(
        @SerializedName("tab") val tab: String = "",
        @SerializedName("label") val label: String = "",
        @SerializedName("count") val count: String? = "",
    ) {
        // Copies all three values unchanged, including a null count.
        fun toAvailableBookmark(): ProfileHeader.AvailableBookmark = ProfileHeader.AvailableBookmark(tab, label, count)
    }

    data class Person(
        @SerializedName("id") val id: String = "",
        @SerializedName("full_name") val fullName: String = "",
        @SerializedName("roles") val roles: String = "",
        @SerializedName("person_photo") val personPhoto: String? = "",
        @SerializedName("company") val company: String? = "",
    ) {
        // Relative photo paths are resolved against the server URL.
        fun toPerson(serverUrl: String): ProfileHeader.Person =
            ProfileHeader.Person(
                id = id,
                fullName = fullName,
                roles = roles,
                personPhoto = personPhoto?.let { url ->
                    if (url.isNotBlank() && !url.startsWith("http")) "$serverUrl$url" else url
                },
                company = company,
            )
    }
}
