/*
 * Gson-mapped default choices for a movement, holding person, storage and construction values with
 * their names, which convert into ToolsMovementChoiceDefaults.
 */
package api.tools

import com.google.gson.annotations.SerializedName

data class MovementChoiceDefaults(
	@SerializedName("person") private val person: String? = "",
	@SerializedName("construction_name") private val constructionName: String? = "",
	@SerializedName("storage_name") private val storageName: String? = "",
	@SerializedName("storage") private val storage: String? = "",
	@SerializedName("person_name") private val personName: String? = "",
	@SerializedName("construction") private val construction: String? = "",
) {
	/**
	 * Arguments are positional, so their order must match the ToolsMovementChoiceDefaults
	 * constructor; swapping two String? values would still compile, and null values pass through
	 * unchanged.
	 */
	internal fun toDomain(): ToolsMovementChoiceDefaults = ToolsMovementChoiceDefaults(
		person,
		constructionName,
		storageName,
		storage,
		personName,
		construction
	)


	override fun toString(): String {
		return "ApiToolsMovementChoiceDefaults(person=$person, constructionName=$constructionName, storageName=$storageName, storage=$storage, personName=$personName, construction=$construction)"
	}
}
