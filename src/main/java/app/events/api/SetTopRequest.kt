package app.events.api

import com.google.gson.annotations.SerializedName

/** Body of set-top and unset-top; without categories the mark applies to the event alone. */
data class SetTopRequest(
    @SerializedName("category_ids") val categoryIds: List<String>? = null
)
