package app.overview.items

import app.events.EventListItem

/** The top events block of the overview with the events of the first page. */
data class TopEventsListItem(
    override val id: String,
    val events: List<EventListItem>
) : OverviewItem(id) {
    /** Number of top events shown in the block title. */
    var count: Long = 0
}
