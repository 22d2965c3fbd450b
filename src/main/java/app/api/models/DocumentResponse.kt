/*
 * Maps one page of document-list JSON, read through Gson field names, into the app's domain
 * objects. ApiDocumentResponse.resolve passes every result through ApiDocument.resolve. That
 * method converts each nested tag, file, construction link, location, status, unit and share link
 * with its own mapper. The ServerApi passed down this chain is used only by the file mapper, to
 * prefix its paths with the server's base URL. Paging fields pass through unchanged.
 */
package app.api.models

import app.network.ServerApi
import com.lorsano.app.services.documents.model.DocumentTag
import com.google.gson.annotations.SerializedName

/**
 * Each property is bound to the JSON key named in its annotation, so renaming a Kotlin property
 * does not change the wire format.
 */
data class ApiDocumentResponse(
    @SerializedName("next") val next: String? = "",
    @SerializedName("next_cursor") val nextCursor: String? = "",
    @SerializedName("results") val results: List<ApiDocument> = emptyList(),
    @SerializedName("has_next") val hasNext: Boolean = false,
    @SerializedName("next_datetime_to") val nextDatetimeTo: String? = "",
) {

    /**
     * Arguments are positional, so their order must keep matching DocumentResponse's constructor;
     * next and nextCursor are both String?, so swapping them would still compile. An empty results
     * list gives an empty documents list.
     */
    fun resolve(server: ServerApi): DocumentResponse {
        return DocumentResponse(
            this.next,
            this.nextCursor,
            this.results.map { it.resolve(server) },
            this.hasNext,
            this.nextDatetimeTo
        )
    }

    /**
     * One document as sent by the API; id and title are the only properties without defaults.
     */
    data class ApiDocument(
        @SerializedName("id") var id: String,
        @SerializedName("title") var title: String,
        @SerializedName("is_image") var isImage: Boolean = false,
        @SerializedName("tags") var apiTags: List<ApiTag>? = null,
        @SerializedName("file") var file: ApiFile? = null,
        @SerializedName("date") var date: String? = null,
        @SerializedName("date_original") var dateOriginal: String? = null,
        @SerializedName("size") var size: Double? = null,
        @SerializedName("construction_id") var constructionId: String? = null,
        @SerializedName("construction_name") var constructionName: String? = null,
        @SerializedName("construction_url") var constructionUrl: ApiConstructionUrl? = null,
        @SerializedName("location") var location: ApiLocation? = null,
        @SerializedName("can_edit") var canEdit: Boolean = false,
        @SerializedName("status") var status: ApiStatus? = null,
        @SerializedName("status_choices") var statusChoices: List<ApiStatus>? = null,
        @SerializedName("units") var units: List<ApiUnit>? = null,
        @SerializedName("share_link") var shareLink: ApiShareLink? = null,
        @SerializedName("units_name") var unitsName: String? = null,
        @SerializedName("size_pretty") var sizePretty: String? = null
    ) {

        /**
         * Each nested object or list is converted with a safe call, so a missing one stays null
         * rather than becoming empty; a document without tags gets tags = null. Dates and size are
         * copied without parsing.
         */
        fun resolve(server: ServerApi): Document {
            return Document(
                id = this.id,
                title = this.title,
                isImage = this.isImage,
                tags = this.apiTags?.map { it.toDocumentTag() },
                file = this.file?.resolveUrls(server),
                date = this.date,
                dateOriginal = this.dateOriginal,
                size = this.size,
                constructionId = this.constructionId,
                constructionName = this.constructionName,
                constructionUrl = this.constructionUrl?.toModel(),
                location = this.location?.toModel(),
                canEdit = this.canEdit,
                status = this.status?.toStatus(),
                statusChoices = this.statusChoices?.map { it.toStatus() },
                units = this.units?.map { it.toUnit() },
                shareLink = this.shareLink?.toShareLink(),
                unitsName = this.unitsName,
                sizePretty = this.sizePretty
            )
        }

        /**
         * Tag shape nested inside a document, with the same keys and conversion as the top-level
         * ApiDocumentTag.
         */
        data class ApiTag(
            @SerializedName("id") val id: String? = "",
            @SerializedName("description") val description: String? = "",
            ) {

            fun toDocumentTag(): DocumentTag {
                return DocumentTag(
                    id = this.id,
                    description = this.description
                )
            }
        }

        data class ApiFile(
            @SerializedName("original") val original: String? = "",
            @SerializedName("medium") val medium: String? = "",
            @SerializedName("thumb") val thumb: String? = "",
            @SerializedName("file_name") val fileName: String? = "",
            @SerializedName("mime_type") val mimeType: String? = "",
            ) {

            // The API returns paths relative to the server, so the base URL is prepended.
            fun resolveUrls(server: ServerApi): Document.File {
                // The base is joined by plain concatenation with no separator added, so base B and
                // path /m/a.jpg give B/m/a.jpg. A null path becomes the text null after the base,
                // and an empty path yields just the base. fileName and mimeType are not prefixed.
                val base = server.baseUrl()
                return Document.File(
                    original = "$base$original",
                    medium = "$base$medium",
                    thumb = "$base$thumb",
                    fileName = this.fileName,
                    mimeType = this.mimeType,
                )
            }
        }

        data class ApiConstructionUrl(
            @SerializedName("desktop") val desktop: String? = "",
            @SerializedName("mobile") val mobile: String? = "",
        ) {
            /**
             * Desktop and mobile links are copied unchanged, without the base prefix applied to
             * file paths.
             */
            fun toModel(): Document.ConstructionUrl =
                Document.ConstructionUrl(
                    desktop = desktop,
                    mobile = mobile
                )
        }

        data class ApiLocation(
            @SerializedName("latitude") val latitude: String? = "",
            @SerializedName("longitude") val longitude: String? = "",
            @SerializedName("description") val description: String? = "",
            @SerializedName("label") val label: String? = "",
        ) {
            /**
             * A field-for-field copy; latitude and longitude stay strings and are not validated.
             */
            fun toModel(): Document.Location =
                Document.Location(
                    latitude = latitude,
                    longitude = longitude,
                    description = description,
                    label = label,
                )

        }
    }
}

/**
 * Domain page returned by resolve, where the API's results are named documents.
 */
data class DocumentResponse(
    val next: String? = "",
    val nextCursor: String? = "",
    val documents: List<Document> = emptyList(),
    val hasNext: Boolean = false,
    val nextDatetimeTo: String? = ""
)
