/*
 * Holds one document detail as Gson parses it from JSON, each field found by its @SerializedName
 * and falling back to its declared empty string or false, and copies every field unchanged into
 * the OhsDocumentDetail model.
 */
package api.document

import com.google.gson.annotations.SerializedName

data class ApiOhsDocumentDetail(
    @SerializedName("id") private val id: String = "",
    @SerializedName("identifier") private val identifier: String = "",
    @SerializedName("completed") private val completed: Boolean = false,
    @SerializedName("for_all_constructions") private val forAllConstructions: Boolean = false,
    @SerializedName("content") private val content: String = "",
) {

    fun toModel() =
        OhsDocumentDetail(
            id = id,
            identifier = identifier,
            completed = completed,
            forAllConstructions = forAllConstructions,
            content = content
        )
}
