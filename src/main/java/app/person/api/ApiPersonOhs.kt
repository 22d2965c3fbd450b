/*
 * Maps a paged Gson-parsed JSON list of OHS document records for persons into OhsListResponse. The
 * outer toModel sends each Result through its own toModel and copies the paging fields unchanged.
 */
package app.person.api

import api.document.OhsDocument
import api.document.OhsListResponse
import com.google.gson.annotations.SerializedName

data class ApiPersonOhs(
    @SerializedName("next") val next: String? = "",
    @SerializedName("next_cursor") val nextCursor: String? = "",
    @SerializedName("results") val results: List<Result> = emptyList(),
    @SerializedName("count") val count: Int = 0,
) {
    data class Result(
        @SerializedName("id") val id: String = "",
        @SerializedName("document_id") val documentId: String = "",
        @SerializedName("data_created") val dataCreated: String? = "",
        @SerializedName("document_name") val documentName: String? = "",
        @SerializedName("person_id") val personId: String = "",
        @SerializedName("person_name") val personName: String? = "",
        @SerializedName("construction_restriction") val constructionRestriction: String? = "",
        @SerializedName("for_all_constructions") val forAllConstructions: Boolean? = false,
        @SerializedName("manual") val manual: Boolean = false,
        @SerializedName("person_created_id") val personCreatedId: String? = "",
        @SerializedName("person_created_name") val personCreatedName: String? = "",
        @SerializedName("manual_file_url") val manualFileUrl: String? = "",
        @SerializedName("export_url") val exportUrl: String? = "",
    ) {
        /**
         * Nullable strings become empty strings here, so a JSON null for document_name yields
         * documentName "" in OhsDocument. personName is passed on still nullable, and
         * forAllConstructions and personCreatedId are not carried over.
         */
        fun toModel() = OhsDocument(
            id = id,
            personId = personId,
            personName = personName,
            dataCreated = dataCreated ?: "",
            documentId = documentId,
            documentName = documentName ?: "",
            constructionRestriction = constructionRestriction ?: "",
            manual = manual,
            personCreatedName = personCreatedName ?: "",
            exportUrl = exportUrl ?: "",
            manualFileUrl = manualFileUrl ?: "",
        )
    }

    /**
     * Result order is kept, and count is copied rather than recounted, so it need not equal
     * list.size.
     */
    fun toModel(): OhsListResponse {
        val list = results.map {
            it.toModel()
        }

        return OhsListResponse(
            count = count,
            next = next,
            nextCursor = nextCursor,
            results = list,
        )
    }
}
