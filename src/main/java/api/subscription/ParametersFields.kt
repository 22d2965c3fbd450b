/*
 * Model copy of one API parameter field description, where any property may be null.
 */
package api.subscription

data class ParametersFields(
    val label: String? = "",
    val name: String? = "",
    val type: String? = "",
    val optionsUrl: String? = null,
    val helpText: String? = null,
)
