/*
 * Plain id and name pair that ApiStorageConstruction converts into.
 */
package api.tools

data class StorageConstruction(
	val id: String,
	val name: String
){
	override fun toString(): String {
		return "StorageConstruction(id=$id, name=$name)"
	}
}
