/*
 * Maps document pages grouped by unit. Each group's unit and its nested document page are
 * converted, and the groups are collected into a GroupedDocumentResponse with the outer paging
 * fields copied through.
 */
package app.api.models

import app.network.ServerApi
import com.google.gson.annotations.SerializedName

data class ApiGroupedDocumentResponse(
    @SerializedName("next") val next: String? = "",
    @SerializedName("next_cursor") val nextCursor: String? = "",
    @SerializedName("results") val results: List<ApiUnitGroupedDocument> = emptyList()
) {
    data class ApiUnitGroupedDocument(
        @SerializedName("id") var id: String,
        @SerializedName("unit") var unit: ApiUnit,
        @SerializedName("documents") var documents: ApiDocumentResponse
    ) {
        /**
         * The group takes its id, label and type from the converted unit. From the nested page it
         * keeps only documents, hasNext and nextDatetimeTo; that page's next and nextCursor are
         * not carried over.
         */
        fun resolve(server: ServerApi): UnitGroupedDocument {
            val documentsResolved = documents.resolve(server)
            val unitType = unit.toUnit()
            return UnitGroupedDocument(
                id = unitType.id,
                label = unitType.label,
                typeUnit = unitType.typeUnit,
                documents = documentsResolved.documents.toMutableList(),
                hasNext = documentsResolved.hasNext,
                nextDatetimeTo = documentsResolved.nextDatetimeTo
            )
        }
    }

    fun resolve(server: ServerApi): GroupedDocumentResponse {
        return GroupedDocumentResponse(
            next = this.next,
            nextCursor = this.nextCursor,
            results = this.results.map { it.resolve(server) }
        )
    }
}

data class GroupedDocumentResponse(
    val next: String? = "",
    val nextCursor: String? = "",
    val results: List<UnitGroupedDocument> = emptyList()
)
