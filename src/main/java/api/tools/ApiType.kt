/*
 * Gson-mapped type record whose id and name default to empty strings and are copied unchanged into
 * a ToolsType option.
 */
package api.tools

import com.google.gson.annotations.SerializedName

data class ApiType(
	@SerializedName("id") private val id: String = "",
	@SerializedName("name") private val name: String = "",
) {
	internal fun toTypeOption(): ToolsType {
		return ToolsType(
			id = id,
			name = name
		)
	}

	override fun toString(): String {
		return "ApiToolsType(id=$id, name=$name)"
	}
}
