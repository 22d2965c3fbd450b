/*
 * Holds a share link parsed by Gson and copies its active flag and url into a ShareLink.
 */
package app.api.models

import com.lorsano.app.services.documents.model.ShareLink
import com.google.gson.annotations.SerializedName

data class ApiShareLink(
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("url")
    val url: String = ""
) {

    fun toShareLink() = ShareLink(
        active = active,
        url = url
    )
}
