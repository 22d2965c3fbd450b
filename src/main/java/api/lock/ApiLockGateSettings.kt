/*
 * Converts a gate's JSON settings into LockGateSettings: a type string plus a list of labelled
 * choices, each mapped in list order.
 */
package api.lock

import com.google.gson.annotations.SerializedName

data class ApiLockGateSettings (
    @SerializedName("type")
    val type: String = "",
    @SerializedName("choices")
    val choices: List<ApiLockChoice> = listOf()
) {
    fun toModel() = LockGateSettings(
        type = type,
        choices = choices.map { it.toModel() }
    )

    data class ApiLockChoice(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("label")
        val label: String = ""
    ) {
        // Copies id and label unchanged into a model choice.
        fun toModel() = LockGateSettings.Choice(
            id = id,
            label = label,
        )

        override fun toString(): String {
            return "Choice(id=$id, label=$label)"
        }
    }
}
