/*
 * Describes a delivery with its client and cargo type; optional names default to empty text.
 */
package app.api.dto2

data class Delivery(
    val id: String = "",
    val identifier: String? = "",
    val description: String = "",
    val client: String = "",
    val clientName: String? = "",
    val clientIdentifier: String? = "",
    val typeCargo: String = "",
    val typeCargoName: String? = "",
)
