/*
 * Holds messages per delivery field; an empty list means no error there.
 */
package app.api.dto2

data class DeliveryDataErrorResponse(
    val description: List<String> = emptyList(),
    val typeCargo: List<String> = emptyList(),
    val identifier: List<String> = emptyList(),
    val client: List<String> = emptyList(),
)
