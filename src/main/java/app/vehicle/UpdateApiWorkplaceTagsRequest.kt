/*
 * Request body that sends the checked tags under the JSON key "tags".
 */
package app.vehicle

import com.google.gson.annotations.SerializedName

data class UpdateApiWorkplaceTagsRequest(
        @SerializedName("tags")
        private val checkedTags: List<WorkplaceTags2.Tag2> = emptyList()
)
