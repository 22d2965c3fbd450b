/*
 * A document to fill in, as Gson parses it, which toModel turns into the OhsDocumentToFill model.
 */
package api.document

import com.google.gson.annotations.SerializedName

data class ApiOhsDocumentToFill(
    @SerializedName("id") private val id: String = "",
    @SerializedName("document_name") private val documentName: String? = "",
    @SerializedName("construction_restriction") private val constructionRestriction: String? = "",
    @SerializedName("valid_from") private val validFrom: String? = "",
    @SerializedName("completed") private val completed: Boolean? = false,
    @SerializedName("for_all_constructions") private val forAllConstructions: Boolean? = false,
) {

    /**
     * The JSON may send null for any field but id, so each nullable field falls back to an empty
     * string or false here; a null completed, for example, reaches the model as false.
     */
    fun toModel() = OhsDocumentToFill(
        id = id,
        documentName = documentName.orEmpty(),
        constructionRestriction = constructionRestriction.orEmpty(),
        validFrom = validFrom.orEmpty(),
        completed = completed ?: false,
        isForAllConstructions = forAllConstructions ?: false
    )
}
