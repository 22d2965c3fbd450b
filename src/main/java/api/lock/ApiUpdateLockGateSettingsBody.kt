/*
 * Request body with a single string sent under the JSON key type.
 */
package api.lock

import com.google.gson.annotations.SerializedName

data class ApiUpdateLockGateSettingsBody(
    @SerializedName("type") val type: String = "",
)
