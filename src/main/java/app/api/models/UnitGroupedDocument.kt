/*
 * Holds one unit's documents in a mutable list, plus paging state; wasAllDocumentsLoaded and
 * nextCursor stay mutable, defaulting to false and null.
 */
package app.api.models

import com.lorsano.app.services.workplaces.model.detail.TypeUnit

data class UnitGroupedDocument(
    val id: String,
    val label: String,
    val typeUnit: TypeUnit?,
    val documents: MutableList<Document>,
    val hasNext: Boolean,
    val nextDatetimeTo: String?,
    var wasAllDocumentsLoaded: Boolean = false,
    var nextCursor: String? = null,
)
