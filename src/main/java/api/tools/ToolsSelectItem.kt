/*
 * Pairs a non-null id with a name; toString prints both in data-class style.
 */
package api.tools


data class ToolsSelectItem(
    val id: String,
    val name: String
) {
    override fun toString(): String {
        return StringBuilder("ToolsSelectItem(id=").append(id).append(", name=").append(name).append(")").toString()
    }
}
