/*
 * Maps a Gson-parsed status onto Document.Status, passing the "help_text" value held in helpTex
 * into helpText.
 */
package app.api.models

import com.google.gson.annotations.SerializedName

data class ApiStatus(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("help_text")
    val helpTex: String
) {

    fun toStatus() = Document.Status(
        id = id,
        label = label,
        helpText = helpTex
    )
}
