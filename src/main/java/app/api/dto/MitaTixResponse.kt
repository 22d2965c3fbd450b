/*
 * Holds one page of PhonePermit results plus the next-page link and cursor, either possibly null.
 */
package app.api.dto

data class MitaTixResponse(
    val next: String?,
    val nextCursor: String?,
    val results: List<PhonePermit>
) {
    override fun toString(): String = "MitaTixResponse(" +
            "next=$next, " +
            "nextCursor=$nextCursor, " +
            "results=$results" +
            ")"
}
