/*
 * Describes the server's tag list for a workplace, and toDetail turns it into the screen's
 * WorkplaceTags.
 */
package app.vehicle

import com.google.gson.annotations.SerializedName

/** Workplace tags as the server sends and takes them. */
data class WorkplaceTags2(
    @SerializedName("workplace_id") val workplaceId: String = "",
    @SerializedName("tags") val tags: List<Tag2>? = listOf(),
) {
    data class Tag2(
        @SerializedName("id") val id: String = "",
        @SerializedName("description") val description: String = "",
        @SerializedName("checked") val checked: Boolean = false,
    )

    /**
     * Copies id, description and checked field by field. A null tags list stays null rather than
     * becoming empty.
     */
    fun toDetail() = WorkplaceTags(workplaceId, tags?.map { WorkplaceTags.Tag(it.id, it.description, it.checked) })
}
