/*
 * Gson model of a selectable movement option whose name, id and nested defaults convert into
 * ToolsMovementChoice; null defaults stay null.
 */
package api.tools

import com.google.gson.annotations.SerializedName

data class ApiToolsMovementChoice(
    @SerializedName("name") val name: String? = "",
    @SerializedName("id") val id: Long? = 0,
    @SerializedName("defaults") val defaults: MovementChoiceDefaults? = MovementChoiceDefaults()
) {
    fun toChoice(): ToolsMovementChoice = ToolsMovementChoice(
        name,
        id,
        defaults?.toDomain()
    )
}
