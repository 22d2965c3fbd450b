/*
 * Identified record of a document to fill, with validity start, completion and construction scope.
 */
package api.document

import app.model.identified.IdentifiedEntity

data class OhsDocumentToFill(
    override val id: String,
    val documentName: String,
    val constructionRestriction: String,
    val validFrom: String,
    val completed: Boolean,
    val isForAllConstructions: Boolean
) : IdentifiedEntity(id)
