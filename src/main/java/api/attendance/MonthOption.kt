/*
 * One selectable month: stored value, display label, numeric month and year.
 */
package api.attendance

data class MonthOption(
    val optionValue: String = "",
    val optionLabel: String = "",
    val month: Int = 0,
    val year: Int = 0
)
