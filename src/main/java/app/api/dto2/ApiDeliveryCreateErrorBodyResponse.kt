/*
 * Reads per-field validation messages from a delivery error response, where each key holds a list
 * of strings, and copies them into a DeliveryDataErrorResponse.
 */
package app.api.dto2

import com.google.gson.annotations.SerializedName

data class ApiDeliveryCreateErrorBodyResponse(
    @SerializedName("description")
    val description: List<String> = listOf(),
    @SerializedName("type_cargo")
    val typeCargo: List<String> = listOf(),
    @SerializedName("identifier")
    val identifier: List<String> = listOf(),
    @SerializedName("client")
    val client: List<String> = listOf(),
) {
    /**
     * The lists are passed by position in the order description, cargo type, identifier, client.
     */
    fun toErrorBody(): DeliveryDataErrorResponse =
        DeliveryDataErrorResponse(
            description,
            typeCargo,
            identifier,
            client
        )


}
