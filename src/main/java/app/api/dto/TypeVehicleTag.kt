/*
 * A Tag keyed by tagId carrying a label and a mutable selection flag.
 */
package app.api.dto

import tags.Tag

data class TypeVehicleTag(
    val tagId: String,
    val label: String,
    var selected: Boolean
) : Tag(tagId) {

    override fun toString(): String {
        return "TypeVehicleTag(id=$tagId, label=$label, isSelected=$selected)"
    }

}
