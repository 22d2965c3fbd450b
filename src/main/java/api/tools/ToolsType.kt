/*
 * Immutable id and name pair whose equals and hashCode both use both fields, so equal values
 * behave identically in sets and maps.
 */
package api.tools

class ToolsType(
	val id: String,
	val name: String) {
	
	override fun toString(): String {
		return "ToolsType(id=$id, name=$name)"
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ToolsType) return false
		
		if (id != other.id) return false
		if (name != other.name) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + name.hashCode()
		return result
	}
}
