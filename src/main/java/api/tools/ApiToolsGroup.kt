/*
 * Gson model of a named, colored group of tools, converted into the app's ToolsGroup.
 */
package api.tools

import app.tools.group.ToolsGroup
import com.google.gson.annotations.SerializedName

data class ApiToolsGroup(
    @SerializedName("color") val color: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("count") val count: Int?,
    @SerializedName("items") val items: List<ApiTool>?,
) {
    constructor(): this("", "", 0, emptyList())

    /**
     * The group name becomes the id; missing count, color or items become 0, an empty string and
     * an empty mutable list, and each tool maps with serverUrl.
     */
    fun toGroup(serverUrl: String): ToolsGroup =
        ToolsGroup(id = name ?: "", count = count ?: 0, color = color ?: "", tools = items?.map { it.toTool(serverUrl) }?.toMutableList() ?: mutableListOf())
}
