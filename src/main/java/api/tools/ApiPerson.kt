/*
 * Gson-mapped person record whose private id and name reach other code only as a ToolsSelectItem
 * built by toIdNamePair.
 */
package api.tools

import com.google.gson.annotations.SerializedName

data class ApiPerson(
	@SerializedName("name") private val name: String = "",
	@SerializedName("id") private val id: String = "",
) {
	internal fun toIdNamePair(): ToolsSelectItem {
		return ToolsSelectItem(id = id, name = name)
	}

	override fun toString(): String {
		return "ApiToolsPerson(name=$name, id=$id)"
	}
}
