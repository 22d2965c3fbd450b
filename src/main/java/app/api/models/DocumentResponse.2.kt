package app.api.models

/**
 * Defaults let a partial page deserialize; hasNext false means no further page.
 */
data class DocumentResponse(
    val next: String? = "",
    val nextCursor: String? = "",
    val documents: List<Document> = emptyList(),
    val hasNext: Boolean = false,
    val nextDatetimeTo: String? = ""
)
