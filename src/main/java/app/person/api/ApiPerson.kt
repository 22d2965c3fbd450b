/*
 * Gson model of a person record from the server, turned into a domain Person by toPerson. That
 * method makes relative photo paths absolute, reads a missing blocked flag as false and maps the
 * numeric GPS status to a TrackingStatus. Each nested bookmark entry converts on its own through
 * toBookmark.
 */
package app.person.api

import com.lorsano.app.services.persons.model.TrackingStatus
import com.google.gson.annotations.SerializedName

data class ApiPerson(
    @SerializedName("id")
    val id: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("title_after")
    val titleAfter: String?,
    @SerializedName("company")
    val company: String,
    @SerializedName("mobil")
    val mobil: String?,
    @SerializedName("mobil2")
    val mobil2: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("construction_id")
    val constructionId: String?,
    @SerializedName("construction_person_role_id")
    val constructionPersonRoleId: String?,
    @SerializedName("construction_role")
    val constructionRole: String?,
    @SerializedName("customer")
    val customer: String?,
    @SerializedName("blocked")
    val blocked: Boolean?,
    @SerializedName("issue_tag")
    val issueTag: Boolean?,
    @SerializedName("latest_arrival")
    val latestArrival: Any,
    @SerializedName("partner")
    val partner: Any,
    @SerializedName("person_photo")
    val personPhoto: String?,
    @SerializedName("personal_id")
    val personalId: String?,
    @SerializedName("position")
    val position: String?,
    @SerializedName("tag_id")
    val tagId: Any,
    @SerializedName("x_deleted")
    val xDeleted: Boolean,
    @SerializedName("available_bookmarks")
    val availableBookmarks: List<ApiPersonAvailableBookmark>,
    @SerializedName("gps_tracking_status")
    val gpsTrackingStatus: Int?
) {
    fun toPerson(serverUrl: String): Person {
        // Relative photo paths are resolved against the server URL
        val url = personPhoto
        val imageUrl = if (!url.isNullOrBlank() && !url.startsWith("http")) "$serverUrl$url" else url

        val bl = blocked ?: false
        val gpsStatus = gpsTrackingStatus ?: 0
        // A null status is read as 0, so 1 gives OUTDATED, 2 gives ACTIVE, and 0, null or any
        // other number gives INACTIVE.
        val trackingStatus = when (gpsStatus) {
            1 -> TrackingStatus.OUTDATED
            2 -> TrackingStatus.ACTIVE
            else -> TrackingStatus.INACTIVE
        }

        // Arguments are positional and must follow the Person constructor order. Fields such as
        // mobil2, title, titleAfter and constructionId are not passed on.
        return Person(id, firstName, lastName, mobil, email, company, position, imageUrl, constructionRole, bl, trackingStatus)
    }

    data class ApiPersonAvailableBookmark(
        @SerializedName("label")
        val label: String? = "",
        @SerializedName("tab")
        val tab: String? = "",
        @SerializedName("count")
        val count: String? = "",
    ) {
        /**
         * Values are passed on as they are, nulls included.
         */
        fun toBookmark() = AvailableBookmark(tab = tab, label = label, count = count)
    }
}
