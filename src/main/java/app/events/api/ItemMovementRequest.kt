package app.events.api

import com.google.gson.annotations.SerializedName

/** Body of the item-movement actions: the person who confirms, declines or sets the return date. */
data class ItemMovementRequest(
    @SerializedName("person_id") val personId: String?
)
