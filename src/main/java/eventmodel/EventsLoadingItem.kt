package eventmodel

import app.events.EventListItem

/** The loading row of the events list. */
class EventsLoadingItem(override val id: String) : EventListItem(id)
