/*
 * Holds one read-only list of three screen types, built once when the object is first used.
 */
package eventmodel

import com.lorsano.app.services.events.model.EventsDetailScreenType

/** The events screen's header tabs in their fixed order. */
object EventsHeaderTypes {
    val items: List<EventsDetailScreenType> = listOf(
        EventsDetailScreenType.ALL_EVENTS,
        EventsDetailScreenType.WITHOUT_WORKPLACE,
        EventsDetailScreenType.SUBSCRIBES
    )
}
