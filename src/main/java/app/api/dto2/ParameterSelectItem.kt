/*
 * A selectable entry whose name and selection can change in place; both take part in equality.
 */
package app.api.dto2

data class ParameterSelectItem(
    val id: String,
    var  name: String,
    val identifier: String? = "",
    val client: String? = "",
    val clientName: String? = "",
    val clientIdentifier: String? = "",
    val typeCargo: String = "",
    val typeCargoName: String? = "",
    var isSelected: Boolean = false
)
