/*
 * Gson request body carrying a device token and a platform version string.
 */
package app.api.model2

import com.google.gson.annotations.SerializedName

data class ApiDeviceTokenBody(
    @SerializedName("token")
    val deviceToken: String = "",

    @SerializedName("platform_version")
    val platformVersion: String = ""
)
