package app.api.models

/**
 * Same paging fields as DocumentResponse, with results grouped by unit.
 */
data class GroupedDocumentResponse(
    val next: String? = "",
    val nextCursor: String? = "",
    val results: List<UnitGroupedDocument> = emptyList()
)
