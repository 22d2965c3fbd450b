/*
 * One page of results, with count, next link and cursor.
 */
package api.document

data class OhsListResponse(
    val next: String?,
    val nextCursor: String?,
    val results: List<OhsDocument>,
    val count: Int,
)
