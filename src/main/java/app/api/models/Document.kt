/*
 * Models a document for the app, filled from API classes such as ApiStatus and ApiUnit through
 * their converters. The top-level class keeps the id, title, image flag and edit right, with
 * optional tags, dates, size, construction data and share link. Nested classes group file
 * addresses, location, construction links, statuses and units.
 */
package app.api.models

import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.documents.model.ShareLink
import com.lorsano.app.services.workplaces.model.detail.TypeUnit

data class Document(
    val id: String,
    val title: String,
    val isImage: Boolean,
    val tags: List<DocumentTag>?,
    val file: File?,
    val date: String?,
    val dateOriginal: String?,
    val size: Double?,
    val constructionId: String?,
    val constructionName: String?,
    val constructionUrl: ConstructionUrl?,
    val location: Location?,
    val canEdit: Boolean,
    val status: Status?,
    val statusChoices: List<Status>?,
    val units: List<Unit>?,
    val shareLink: ShareLink?,
    val unitsName: String?,
    val sizePretty: String?
) {
    /**
     * Every field may be null, and any field left out when building defaults to an empty string.
     */
    data class File(
        val original: String? = "",
        val medium: String? = "",
        val thumb: String? = "",
        val fileName: String? = "",
        val mimeType: String? = ""
    )

    data class Location(
        val latitude: String? = "",
        val longitude: String? = "",
        val description: String? = "",
        val label: String? = ""
    )

    data class ConstructionUrl(
        val desktop: String? = "",
        val mobile: String? = ""
    )

    data class Status(
        val id: String,
        val label: String,
        val helpText: String
    )

    /**
     * typeUnit is null when the API identifier was missing or matched no TypeUnit.
     */
    data class Unit(
        val id: String,
        val label: String,
        val typeUnit: TypeUnit?
    )
}
