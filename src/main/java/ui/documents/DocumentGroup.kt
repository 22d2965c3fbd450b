package ui.documents

import app.model.identified.IdentifiedEntity

/**
 * Group of OHS documents that can be expanded to show its content.
 */
class DocumentGroup(
    val count: Int,
    val identifier: String,
    val name: String,
    documents: List<IdentifiedEntity>,
) : IdentifiedEntity(identifier) {

    /**
     * Mutable and part of equals and hashCode, so changing it while the group sits in a hash set
     * or map breaks lookup.
     */
    var expanded: Boolean = false

    /**
     * A copy of the list passed in; the OHS lists append their later pages to it.
     */
    val documents: MutableList<IdentifiedEntity> = documents.toMutableList()

    /**
     * Mixes every field with the usual 31 multiplier, matching equals field for field; expanded is
     * included, so toggling it changes the hash.
     */
    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + count
        result = 31 * result + (if (expanded) 1 else 0)
        result = 31 * result + documents.hashCode()
        return result
    }

    override fun toString(): String =
        "OhsDocumentGroup(identifier=$identifier, name=$name, count=$count, expanded=$expanded, documents=$documents)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentGroup) return false
        if (identifier != other.identifier) return false
        if (name != other.name) return false
        if (count != other.count) return false
        if (expanded != other.expanded) return false
        if (documents != other.documents) return false
        return true
    }

}
