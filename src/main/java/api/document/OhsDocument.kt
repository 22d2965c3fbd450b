package api.document

import app.model.identified.IdentifiedEntity

/**
 * Id is passed on to IdentifiedEntity; person and document references may be null, every other
 * field is required.
 */
data class OhsDocument(
    override val id: String,
    val personId: String?,
    val personName: String?,
    val dataCreated: String,
    val documentId: String?,
    val documentName: String,
    val constructionRestriction: String,
    val manual: Boolean,
    val personCreatedName: String,
    val exportUrl: String,
    val manualFileUrl: String,
) : IdentifiedEntity(id) {
    /** A manual document's name: its file's name in [manualFileUrl], without the extension. */
    fun parseNameForManual(): String = manualFileUrl.substringAfterLast('/').substringBeforeLast('.')
}
