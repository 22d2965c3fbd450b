/*
 * Pairs a status string with a list of document units; either may be null.
 */
package app.api.models

data class UnitUploadDocument(
    val status: String?,
    val units: List<Document.Unit>?,
)
