/*
 * A plain role with a value and a label, both defaulting to empty strings.
 */
package app.mitatix.roles

data class MitaTixRole(
    val value: String = "",
    val label: String = ""
)
