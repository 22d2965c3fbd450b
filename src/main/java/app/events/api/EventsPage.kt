package app.events.api

import com.google.gson.annotations.SerializedName

/**
 * One page of events with the counters of the whole selection; nextPageToken is the id to send as
 * next_event_id for the following page, blank on the last one.
 */
data class EventsPage(
    @SerializedName("events") val events: List<ApiEvent>? = null,
    @SerializedName("next_page_token") val nextPageToken: String? = null,
    @SerializedName("next_page") val nextPage: String? = null,
    @SerializedName("total") val total: Long = 0,
    @SerializedName("open") val open: Long = 0,
    @SerializedName("top") val top: Long = 0,
    @SerializedName("closed") val closed: Long = 0
) {
    /** The number shown on the events badge: the open events. */
    fun badgeCount(): Long = open
}
