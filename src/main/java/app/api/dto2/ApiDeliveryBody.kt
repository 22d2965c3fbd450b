/*
 * Request body for a delivery, serialized to JSON under snake_case keys; each field is nullable
 * and defaults to an empty string.
 */
package app.api.dto2

import com.google.gson.annotations.SerializedName

data class ApiDeliveryBody(
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("type_cargo")
    val typeCargo: String? = "",
    @SerializedName("identifier")
    val identifier: String? = "",
    @SerializedName("client")
    val client: String? = "",
)
