/*
 * Holds the selected year-month and the month options offered for selection.
 */
package app.attendance.model

import api.attendance.MonthOption
import org.threeten.bp.YearMonth

data class MonthSpinnerItem(
    val id: String,
    val selectedYearMonth: YearMonth,
    val monthOptions: List<MonthOption>,
)
