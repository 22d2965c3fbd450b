/*
 * UI-facing sensor with text value and a mutable checked flag.
 */
package app.api.model3

data class Sensor(
    val id: String? = "",
    val description: String? = "",
    val value: String? = "",
    val unit: String? = "",
    var isChecked: Boolean = false
)
