/*
 * Common base for event list rows, identified by a string id.
 */
package app.events

open class EventListItem(open val id: String)
