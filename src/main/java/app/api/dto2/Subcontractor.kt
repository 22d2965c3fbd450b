/*
 * Holds a subcontractor's id, name and optional identifier, defaulting to empty.
 */
package app.api.dto2

data class Subcontractor(
    val id: String = "",
    val name: String = "",
    val identifier: String? = "",
)
