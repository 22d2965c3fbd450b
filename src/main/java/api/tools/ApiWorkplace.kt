/*
 * Gson-mapped workplace record whose private id and name reach other code only as a
 * ToolsSelectItem built by toIdNamePair.
 */
package api.tools

import com.google.gson.annotations.SerializedName

data class ApiWorkplace(
	@SerializedName("id") private val id: String = "",
	@SerializedName("name") private val name: String = "",
) {
	internal fun toIdNamePair(): ToolsSelectItem {
		return ToolsSelectItem(id = id, name = name)
	}

	override fun toString(): String {
		return "ApiToolsWorkplace(id=$id, name=$name)"
	}
}
