/*
 * A list row holding a count of top events alongside its id.
 */
package app.events

data class EventsTurnOffFilterItem(
        override val id: String,
        val topEventsCount: Long) : EventListItem(id)
