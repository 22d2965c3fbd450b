/*
 * A list row for an event grouped under a parent event (parentId), holding display strings, the
 * user's own comment, other comments and position flags. equals and hashCode cover every
 * constructor field plus isLast, including the mutable isTop, hasComments and isLast. Changing any
 * of these after the item is stored in a hash-based collection changes its hash, so the item can
 * no longer be found there.
 */
package app.events

class EventChildItem(
        override val id: String,
        val eventTypeName: String,
        var isTop: Boolean,
        val unitName: String,
        val prettyDateTime: String,
        val myComment: EventComment?,
        val comments: List<EventComment>?,
        var hasComments: Boolean,
        val parentId: String) : EventListItem(id)
{
    /**
     * Declared in the body and set after construction, yet equals and hashCode still include it.
     * Two items that differ only in isLast compare unequal.
     */
    var isLast: Boolean = false

    /**
     * Returns false at the first field that differs. comments uses List equality, so order matters
     * and null equals only null.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is EventChildItem) return false
        if (id != other.id) return false
        if (eventTypeName != other.eventTypeName) return false
        if (isTop != other.isTop) return false
        if (unitName != other.unitName) return false
        if (prettyDateTime != other.prettyDateTime) return false
        if (myComment != other.myComment) return false
        if (comments != other.comments) return false
        if (hasComments != other.hasComments) return false
        if (isLast != other.isLast) return false
        if (parentId != other.parentId) return false
        return true
    }

    /**
     * Fields are mixed in the same order as equals with multiplier 31, booleans as 1 or 0 and
     * nulls as 0. For example, a result r becomes r*31+1 at the isTop step when isTop is true.
     */
    override fun hashCode(): Int
    {
        var result = id.hashCode()
        result = result * 31 + eventTypeName.hashCode()
        result = result * 31 + (if (isTop) 1 else 0)
        result = result * 31 + unitName.hashCode()
        result = result * 31 + prettyDateTime.hashCode()
        result = result * 31 + (myComment?.hashCode() ?: 0)
        result = result * 31 + (comments?.hashCode() ?: 0)
        result = result * 31 + (if (hasComments) 1 else 0)
        result = result * 31 + (if (isLast) 1 else 0)
        result = result * 31 + parentId.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "EventsEventChildItem(id=" + id + ", eventTypeName=" + eventTypeName + ", isTop=" + isTop +
                ", unitName=" + unitName + ", prettyDateTime=" + prettyDateTime + ", myComment=" + myComment +
                ", comments=" + comments + ", hasComments=" + hasComments + ", isLast=" + isLast +
                ", parentId=" + parentId + ")"
    }
}
