package app.events.api

import com.google.gson.annotations.SerializedName

/** PATCH body that clears every top mark of a workplace. */
data class UnsetAllTopRequest(
    @SerializedName("is_top") val isTop: Boolean = false
)
