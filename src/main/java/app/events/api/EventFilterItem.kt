package app.events.api

/** An event type the events list can be filtered by. */
data class EventFilterItem(
    val id: String,
    val name: String,
)
