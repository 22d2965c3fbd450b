package app.events.api

import com.google.gson.annotations.SerializedName

/** An event type offered by the events filter; value is what the list request sends as type. */
data class EventType(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("value") val value: String? = null
)
