/*
 * A page of a document list as Gson parses it: a count, a next link and cursor, and the results.
 * toModel maps the page to an OhsListResponse, and each entry maps itself to an OhsDocument along
 * the way.
 */
package api.document

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class ApiOhsListResponse(
    @SerializedName("next") private val next: String? = "",
    @SerializedName("next_cursor") private val nextCursor: String? = "",
    @SerializedName("results") private val results: List<Result> = listOf(),
    @SerializedName("count") private val count: Int = 0,
) {

    /**
     * next and nextCursor pass through as they are, so unlike the entries' strings they can still
     * be null in the model.
     */
    fun toModel(): OhsListResponse {
        return OhsListResponse(
            count = count,
            next = next,
            nextCursor = nextCursor,
            results = results.map { it.toModel() }
        )
    }

    /**
     * Returns the cursor as parsed, which is null when the JSON sends null.
     */
    fun getNextCursor() = nextCursor

    data class Result(
        @SerializedName("id") private val id: String = "",
        @SerializedName("document_id") private val documentId: String = "",
        @SerializedName("data_created") private val dataCreated: String? = "",
        @SerializedName("document_name") private val documentName: String? = "",
        @SerializedName("person_id") private val personId: String = "",
        @SerializedName("person_name") private val personName: String? = "",
        @SerializedName("construction_restriction") private val constructionRestriction: String? = "",
        @SerializedName("manual") private val manual: Boolean = false,
        @SerializedName("person_created_id") private val personCreatedId: String? = "",
        @SerializedName("person_created_name") private val personCreatedName: String? = "",
        @SerializedName("export_url") private val exportUrl: String? = "",
        @SerializedName("manual_file_url") private val manualFileUrl: String? = "",
    ) {
        /**
         * Every nullable string except personName becomes an empty string on the way in, so a null
         * documentName reaches the model as an empty string; personName is passed on as it is,
         * null included.
         */
        fun toModel(): OhsDocument {
            return OhsDocument(
                id = id,
                personId = personId,
                personName = personName,
                dataCreated = dataCreated.orEmpty(),
                documentId = documentId,
                documentName = documentName.orEmpty(),
                constructionRestriction = constructionRestriction.orEmpty(),
                manual = manual,
                personCreatedName = personCreatedName.orEmpty(),
                exportUrl = exportUrl.orEmpty(),
                manualFileUrl = manualFileUrl.orEmpty()
            )
        }
    }
}
