/*
 * Wraps two optional strings and a list of LicensePlatePermit, comparing and hashing by all three;
 * the list comparison checks each permit with LicensePlatePermit.equals in order.
 */
package app.api.dto

class LicensePlatePermitsResponse(
    val next: String?,
    val nextCursor: String?,
    val results: List<LicensePlatePermit>
) {
    /**
     * Sets both strings to empty rather than null and gives an empty, non-null results list.
     */
    constructor() : this("", "", emptyList())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LicensePlatePermitsResponse) return false

        if (next != other.next) return false
        if (nextCursor != other.nextCursor) return false
        if (results != other.results) return false

        return true
    }

    override fun toString(): String {
        return "LicensePlatePermitsResponse(" +
                "next=$next, " +
                "nextCursor=$nextCursor, " +
                "results=$results" +
                ")"
    }

    override fun hashCode(): Int {
        var result = next.hashCode()
        result = 31 * result + nextCursor.hashCode()
        result = 31 * result + results.hashCode()
        return result
    }
}
