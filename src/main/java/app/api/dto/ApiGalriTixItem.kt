/*
 * Maps a JSON object through Gson's @SerializedName keys onto nine private fields, compares and
 * hashes instances by all nine, and turns them into a GalriTixItem through asDomainModel. The
 * fields are private vals with defaults, so outside code reads them only through asDomainModel,
 * toString, equals and hashCode, while Gson sets them by reflection during parsing.
 */
package app.api.dto

import app.workplace.selector.GalriTixItem
import com.google.gson.annotations.SerializedName

class ApiGalriTixItem {
    @SerializedName("id")
    private val id: String = ""

    @SerializedName("label")
    private val label: String = ""

    @SerializedName("place")
    private val place: String = ""

    /**
     * Nullable, unlike the other fields; equals and hashCode still handle null, because != is
     * null-safe and Kotlin's hashCode on a null reference gives 0.
     */
    @SerializedName("tags")
    private val tags: List<String>? = emptyList()

    @SerializedName("url")
    private val url: String = ""

    @SerializedName("is_sync")
    private val isSync: Boolean = false

    @SerializedName("is_active")
    private val isActive: Boolean = false

    @SerializedName("has_ch_cell")
    private val hasChCell: Boolean = false

    @SerializedName("has_right_for_tab")
    private val hasRightForTab: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiGalriTixItem) return false

        if (id != other.id) return false
        if (label != other.label) return false
        if (place != other.place) return false
        if (tags != other.tags) return false
        if (url != other.url) return false
        if (isSync != other.isSync) return false
        if (isActive != other.isActive) return false
        if (hasChCell != other.hasChCell) return false
        if (hasRightForTab != other.hasRightForTab) return false

        return true
    }

    /**
     * Folds each field in the same order as equals with a multiplier of 31, booleans counting as 1
     * or 0; two items differing only in isSync differ in hash by 31^3 = 29791, because three more
     * fields are folded in after it.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + place.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (if (isSync) 1 else 0)
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + (if (hasChCell) 1 else 0)
        result = 31 * result + (if (hasRightForTab) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ApiGalriTixItem(" +
                "id=$id, " +
                "label=$label, " +
                "place=$place, " +
                "tags=$tags, " +
                "url=$url, " +
                "isSync=$isSync, " +
                "isActive=$isActive, " +
                "hasChCell=$hasChCell, " +
                "hasRightForTab=$hasRightForTab" +
                ")"
    }

    /**
     * Computed on every read, so each access returns a new GalriTixItem built from the current
     * field values in constructor order.
     */
    val asDomainModel: GalriTixItem
        get() {
            return GalriTixItem(
                id,
                label,
                place,
                tags,
                isSync,
                isActive,
                hasChCell,
                hasRightForTab
            )
        }
}
