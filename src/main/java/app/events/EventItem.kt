/*
 * The top-level row for an event in a list, with display strings, optional severity and date, its
 * grouped child rows and comment data. equals and hashCode cover every constructor field plus the
 * UI flag expanded. They recurse into groupedEvents and comments, so a change in any child item or
 * comment, including its isLast flag, makes the parent unequal and changes its hash. The mutable
 * fields isTop, hasComments and expanded also feed the hash, so they should not change while the
 * item sits in a hash-based collection.
 */
package app.events

import com.lorsano.app.services.events.model.SeverityIdentifier
import org.threeten.bp.ZonedDateTime

class EventItem(override val id: String,
                val eventTypeName: String,
                var isTop: Boolean,
                val unitName: String,
                val severity: SeverityIdentifier?,
                val workplaceName: String,
                val prettyDateTime: String,
                val date: ZonedDateTime?,
                val description: String?,
                val groupedEvents: List<EventChildItem>,
                val myComment: EventComment?,
                val comments: List<EventComment>?,
                var hasComments: Boolean,
                val isSubscribing: Boolean) : EventListItem(id)
{
    /**
     * Mutable UI state that still takes part in equality. An otherwise identical copy with a
     * different expanded value compares unequal.
     */
    var expanded = false

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is EventItem) return false
        if (id != other.id) return false
        if (eventTypeName != other.eventTypeName) return false
        if (isTop != other.isTop) return false
        if (unitName != other.unitName) return false
        if (severity != other.severity) return false
        if (workplaceName != other.workplaceName) return false
        if (prettyDateTime != other.prettyDateTime) return false
        // ZonedDateTime equality compares local date-time, offset and zone. The same instant
        // expressed in two different zones is therefore unequal.
        if (date != other.date) return false
        if (description != other.description) return false
        // Element-wise and order-sensitive, calling EventChildItem.equals on each pair.
        if (groupedEvents != other.groupedEvents) return false
        if (myComment != other.myComment) return false
        if (comments != other.comments) return false
        if (hasComments != other.hasComments) return false
        if (isSubscribing != other.isSubscribing) return false
        return expanded == other.expanded
    }

    override fun hashCode(): Int
    {
        // Fifteen terms, in the same order as equals, with multiplier 31. Booleans contribute 1 or
        // 0 and nulls contribute 0.
        var result = id.hashCode()
        result = result * 31 + eventTypeName.hashCode()
        result = result * 31 + (if (isTop) 1 else 0)
        result = result * 31 + unitName.hashCode()
        result = result * 31 + (severity?.hashCode() ?: 0)
        result = result * 31 + workplaceName.hashCode()
        result = result * 31 + prettyDateTime.hashCode()
        result = result * 31 + (date?.hashCode() ?: 0)
        result = result * 31 + (description?.hashCode() ?: 0)
        // Combines every child's hash, so the cost grows with the size of the group.
        result = result * 31 + groupedEvents.hashCode()
        result = result * 31 + (myComment?.hashCode() ?: 0)
        result = result * 31 + (comments?.hashCode() ?: 0)
        result = result * 31 + (if (hasComments) 1 else 0)
        result = result * 31 + (if (isSubscribing) 1 else 0)
        result = result * 31 + (if (expanded) 1 else 0)
        return result
    }

    /**
     * Prints the full toString of each grouped child and comment, so output length grows with the
     * group.
     */
    override fun toString(): String
    {
        return "EventsEventItem(id=" + id + ", eventTypeName=" + eventTypeName + ", isTop=" + isTop +
                ", unitName=" + unitName + ", severity=" + severity + ", workplaceName=" + workplaceName +
                ", prettyDateTime=" + prettyDateTime + ", date=" + date + ", description=" + description +
                ", groupedEvents=" + groupedEvents + ", myComment=" + myComment + ", comments=" + comments +
                ", hasComments=" + hasComments + ", isSubscribing=" + isSubscribing + ", expanded=" + expanded + ")"
    }
}
