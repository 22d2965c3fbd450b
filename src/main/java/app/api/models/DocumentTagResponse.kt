/*
 * Converts a tag that Gson read from JSON into the app's DocumentTag, copying id and description
 * unchanged, including nulls.
 */
package app.api.models

import com.lorsano.app.services.documents.model.DocumentTag
import com.google.gson.annotations.SerializedName

data class ApiDocumentTag(
    @SerializedName("id") val id: String? = "",
    @SerializedName("description") val description: String? = ""
) {
    fun toDocumentTag(): DocumentTag {
        return DocumentTag(
            id = this.id,
            description = this.description
        )
    }
}
