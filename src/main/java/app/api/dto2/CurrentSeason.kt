/*
 * Holds one season's id and description, both empty when not given.
 */
package app.api.dto2

data class CurrentSeason(
    val id: String = "",
    val description: String = ""
)
