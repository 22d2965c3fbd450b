/*
 * Gson model of a time interval with an id, start, end and a display form of the end, which
 * toInterval converts into MapDatetimeInterval.
 */
package api.map

import com.google.gson.annotations.SerializedName

class ApiMapDatetimeInterval {
    @SerializedName("id")
    private val id: Int = 0

    @SerializedName("start")
    private val start: String? = null

    @SerializedName("end")
    private val end: String? = null

    @SerializedName("end_pretty")
    private val endPretty: String? = null

    /**
     * Returns null unless both start and end are present, so callers can skip incomplete
     * intervals. id is an Int initialised to 0, so an absent id arrives as 0, and endPretty may
     * remain null.
     */
    fun toInterval(): MapDatetimeInterval? {
        return MapDatetimeInterval(
            id, start ?: return null, end ?: return null, endPretty
        )
    }

    override fun toString(): String {
        return "ApiMapDatetimeInterval(id=$id, start=$start, end=$end, endPretty=$endPretty)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiMapDatetimeInterval) return false

        if (id != other.id) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (endPretty != other.endPretty) return false

        return true
    }

    /**
     * Seeds the hash with id itself, then mixes in the strings with 0 for each null, matching the
     * fields compared in equals.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + (endPretty?.hashCode() ?: 0)
        return result
    }


}
