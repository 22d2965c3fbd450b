/*
 * Request body giving an image's width, height, name and size, each defaulting to zero or empty.
 */
package app.api.models

import com.google.gson.annotations.SerializedName

data class ApiImageCompressInfoRequestBody(
    @SerializedName("width") val width: Long = 0,
    @SerializedName("height") val height: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("size") val size: Long = 0
)
