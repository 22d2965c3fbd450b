/*
 * Describes one selectable workplace entry: an id, a label, an optional place and three feature
 * flags, plus a mutable selection flag. Equality, hashCode and toString are written by hand over
 * all seven properties, isSelected included, so two items that differ only in selection are not
 * equal.
 */
package app.workplace.selector2

class GalriTixItem(
        override val id: String?,
        val label: String,
        val place: String?,
        val hasChCell: Boolean = false,
        val isSync: Boolean = false,
        val hasEnabledDelivery: Boolean = false,
) : SelectorItem(id) {

    /**
     * Because this flag is part of equals and hashCode, changing it while the item sits in a
     * hash-based set or map changes its hash.
     */
    var isSelected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalriTixItem) return false

        if (id != other.id) return false
        if (label != other.label) return false
        if (place != other.place) return false
        if (hasChCell != other.hasChCell) return false
        if (isSync != other.isSync) return false
        if (isSelected != other.isSelected) return false
        if (hasEnabledDelivery != other.hasEnabledDelivery) return false

        return true
    }

    /**
     * Null id or place counts as 0 and each flag as 1 or 0, so two items that are equal always get
     * the same hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + label.hashCode()
        result = 31 * result + (place?.hashCode() ?: 0)
        result = 31 * result + (if (hasChCell) 1 else 0)
        result = 31 * result + (if (isSync) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (hasEnabledDelivery) 1 else 0)
        return result
    }

    override fun toString(): String =
        "GalriTixItem(id=$id, label=$label, place=$place, hasChCell=$hasChCell, isSync=$isSync, " +
            "isSelected=$isSelected, hasEnabledDelivery=$hasEnabledDelivery)"
}
