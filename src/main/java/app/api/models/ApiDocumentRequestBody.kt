package app.api.models

import com.google.gson.annotations.SerializedName

/** Body of a document update. */
data class ApiDocumentRequestBody(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("tags") val tags: List<ApiDocumentTag>,
    @SerializedName("status") val status: ApiStatus,
    @SerializedName("units") val units: List<ApiUnit>,
)
