/*
 * Describes the server's person group JSON for Gson, with defaults declared for every field.
 * toDetail turns it into the persons screen's group model.
 */
package app.vehicle

import com.google.gson.annotations.SerializedName
import app.workplace.persons2.WorkplacePersonGroup as WorkplacePersonGroupDetail

/** A group of workplace persons as the server sends it. */
data class WorkplacePersonGroup(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("count") val count: Int = 0,
    @SerializedName("move_approved") val moveApproved: Boolean = false,
    @SerializedName("can_show_location") val canShowLocation: Boolean = false,
    @SerializedName("persons") val persons: List<ApiWorkplacePerson> = emptyList(),
) {
    /**
     * The detail group always starts collapsed. canShowLocation is not stored on the group but
     * passed into each person's conversion, and the converted person list is made mutable.
     */
    fun toDetail(serverUrl: String) = WorkplacePersonGroupDetail(
        id = id,
        name = name,
        count = count,
        expanded = false,
        moveApproved = moveApproved,
        persons = persons.map { it.toDomain(serverUrl, canShowLocation) }.toMutableList(),
    )
}
