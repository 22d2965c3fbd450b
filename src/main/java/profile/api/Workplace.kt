/*
 * Plain workplace model with an id and a name, both empty by default.
 */
package profile.api

data class Workplace(
    val id: String = "",
    val name: String = ""
)
