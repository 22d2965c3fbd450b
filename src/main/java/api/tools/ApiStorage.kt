/*
 * Gson-mapped storage record with a nested construction that converts either into a
 * ToolsSelectItem for selection or into a full ToolsStorage carrying a converted
 * StorageConstruction.
 */
package api.tools

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other records here, no field has a default value, so every field must be supplied
 * when it is built in Kotlin.
 */
data class ApiStorage(
	@SerializedName("construction") private var construction: ApiStorageConstruction,
	@SerializedName("text") private var text: String,
	@SerializedName("id") private var id: String,
	@SerializedName("label") private var label: String,
) {

	data class ApiStorageConstruction(
		@SerializedName("name") private val name: String = "",
		@SerializedName("id") private val id: String = "",
	) {
		internal fun toStorageConstruction(): StorageConstruction {
			return StorageConstruction(
				id = id,
				name = name
			)
		}

		override fun toString(): String {
			return "ApiStorageConstruction(name=$name, id=$id)"
		}
	}

	override fun toString(): String {
		return "ApiToolsStorage(construction=$construction, text=$text, id=$id, label=$label)"
	}

	/**
	 * The selection item takes its display name from label, not from text.
	 */
	internal fun toIdNamePair(): ToolsSelectItem {
		return ToolsSelectItem(id = id, name = label)
	}

	/**
	 * The nested construction is converted too, so the result holds no Gson-mapped types.
	 */
	internal fun toStorageDetails(): ToolsStorage {
		return ToolsStorage(
			id = id,
			label = label,
			text = text,
			construction = construction.toStorageConstruction()
		)
	}
}
