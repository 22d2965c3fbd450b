/*
 * Describes one GartaTix entry. Its id is passed up to IdentifierModel, and the other fields hold
 * its name, duration and description, whether it is in progress and under which tour id, schedule
 * and next-tour messages, and its workplace. Only inProgressTourId and workplaceId may be null.
 * Equality and hashing cover every field, so two entries that share an id but differ in any text
 * are treated as different.
 */
package app.gartatix

import model.identifier.IdentifierModel

class GartaTix
(
    override val id: String,
    val name: String,
    val duration: String,
    val description: String,
    val inProgress: Boolean,
    val inProgressTourId: String?,
    val scheduleMessage: String,
    val nextTourMessage: String,
    val workplaceId: String?,
    val workplace: String
) : IdentifierModel(id) {

    // The check compares all ten properties, not just the id, so entries are equal only when every
    // value matches.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GartaTix) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (duration != other.duration) return false
        if (description != other.description) return false
        if (inProgress != other.inProgress) return false
        if (inProgressTourId != other.inProgressTourId) return false
        if (scheduleMessage != other.scheduleMessage) return false
        if (nextTourMessage != other.nextTourMessage) return false
        if (workplaceId != other.workplaceId) return false
        if (workplace != other.workplace) return false
        return true
    }

    // The hash is folded over the fields in declared order with factor 31, and it stays consistent
    // with equals because both use the same set of fields.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + description.hashCode()
        // The Boolean counts as 1 when true and 0 when false. For example, a running entry adds 1
        // at this step before the next multiply by 31.
        result = 31 * result + (if (inProgress) 1 else 0)
        // A null inProgressTourId or workplaceId adds 0 through Kotlin's nullable hashCode.
        result = 31 * result + inProgressTourId.hashCode()
        result = 31 * result + scheduleMessage.hashCode()
        result = 31 * result + nextTourMessage.hashCode()
        result = 31 * result + workplaceId.hashCode()
        result = 31 * result + workplace.hashCode()
        return result
    }

    override fun toString(): String {
        return "GartaTix(id=$id, name=$name, duration=$duration, description=$description, " +
                "inProgress=$inProgress, inProgressTourId=$inProgressTourId, scheduleMessage=$scheduleMessage, " +
                "nextTourMessage=$nextTourMessage, workplaceId=$workplaceId, workplace=$workplace)"
    }
}
