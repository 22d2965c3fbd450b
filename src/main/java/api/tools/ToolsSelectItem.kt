package api.tools

import app.util.MiscUtils

data class ToolsSelectItem(
    val id: String,
    val name: String
) {
    override fun toString(): String {
        // Produces ToolsSelectItem(id=..., name=...), matching the data-class format.
        return MiscUtils.appendStrings(StringBuilder("ToolsSelectItem(id=").append(id).append(", name="), name, ")")
    }
}
