/*
 * Gson model of the reply to an event action. Every field has a default, so the class also has a
 * no-argument constructor, and keys missing from the JSON stay null or zero. The counts nest a
 * list of per-workplace numbers.
 */
package app.events.api

import com.google.gson.annotations.SerializedName

/** Answer to an action on one event: the server's message and the event as it now stands. */
data class EventActionResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("event") val event: ApiEvent? = null,
    @SerializedName("counts") val counts: Counts? = null
) {
    /** Top event counts after the action: the total and per workplace. */
    data class Counts(
        @SerializedName("total") val total: Long = 0,
        @SerializedName("workplaces") val workplaces: List<WorkplaceCount>? = null
    )

    /**
     * One workplace's count: id is empty and count zero when the keys are absent.
     */
    data class WorkplaceCount(
        @SerializedName("id") val id: String = "",
        @SerializedName("count") val count: Long = 0
    )
}
