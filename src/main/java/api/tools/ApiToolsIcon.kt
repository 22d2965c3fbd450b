/*
 * Gson model of an icon identifier and color, converted into ToolsIcon with each missing value
 * replaced by an empty string.
 */
package api.tools

import com.lorsano.app.services.tools.model.ToolsIcon
import com.google.gson.annotations.SerializedName

data class ApiToolsIcon(
    @SerializedName("identifier") val identifier: String? = "",
    @SerializedName("color") val color: String? = ""
) {
    fun toToolsIcon(): ToolsIcon {
        return ToolsIcon(
            identifier ?: "",
            color ?: ""
        )
    }
}
