/*
 * Holds a delivery record read from JSON, with an empty-string default for every field, and
 * converts it either into a Delivery or into a ParameterSelectItem for pick lists.
 */
package app.api.dto2

import com.google.gson.annotations.SerializedName

data class ApiDelivery(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("identifier")
    val identifier: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("client")
    val client: String = "",
    @SerializedName("client_name")
    val clientName: String = "",
    @SerializedName("client_identifier")
    val clientIdentifier: String = "",
    @SerializedName("type_cargo")
    val typeCargo: String = "",
    @SerializedName("type_cargo_name")
    val typeCargoName: String = ""
) {
    /**
     * Arguments are passed by position, so their order must match the order of Delivery's
     * constructor parameters.
     */
    fun toDelivery(): Delivery =
        Delivery(
            id,
            identifier,
            description,
            client,
            clientName,
            clientIdentifier,
            typeCargo,
            typeCargoName
        )

    /**
     * The description becomes the item's name, every other field keeps its own name, and the id is
     * passed first by position.
     */
    fun toEntity(): ParameterSelectItem =
        ParameterSelectItem(
            id,
            name = description,
            identifier = identifier,
            client = client,
            clientName = clientName,
            clientIdentifier = clientIdentifier,
            typeCargo = typeCargo,
            typeCargoName = typeCargoName
        )


}
