/*
 * Holds three optional values that Gson reads from the keys next, next_cursor and results, the
 * last being a list of GartaTix. Equality, hashing and text form cover all three fields.
 */
package app.gartatix

import com.google.gson.annotations.SerializedName

class FensaTix
(
    @SerializedName(value = "next")
    private val next: String?,
    @SerializedName(value = "next_cursor")
    private val nextCursor: String?,
    @SerializedName(value = "results")
    private val results: ArrayList<GartaTix>?
) {
    // The next and nextCursor fields are compared separately, so two objects with their values
    // swapped are not equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FensaTix) return false

        if (next != other.next) return false
        if (nextCursor != other.nextCursor) return false
        // List equality compares element by element with GartaTix.equals, in order.
        if (results != other.results) return false
        return true
    }

    // Each null field adds 0, and the factor 31 makes the position count, so swapping next and
    // nextCursor normally changes the hash.
    override fun hashCode(): Int {
        var result = next?.hashCode() ?: 0
        result = 31 * result + (nextCursor?.hashCode() ?: 0)
        result = 31 * result + (results?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FensaTix(next=$next, nextCursor=$nextCursor, results=$results)"
    }
}
