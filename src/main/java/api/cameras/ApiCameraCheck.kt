/*
 * Gson body carrying a single record identifier, read from the record key.
 */
package api.cameras

import com.google.gson.annotations.SerializedName

data class ApiCameraCheck(
    @SerializedName("record")
    private val recordId: String = "",
)
