/*
 * Binds a MaterialSpinner to month options: the adapter shows each option's label, the item's
 * selected year and month choose the starting row, and the listener turns a picked row back into a
 * YearMonth.
 */
package spinners

import android.content.Context
import app.attendance.model.MonthSpinnerItem
import com.jaredrummler.materialspinner.MaterialSpinner
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter
import org.threeten.bp.YearMonth

/**
 * Fills [spinner] with the item's month options, selects its month and reports another picked
 * month to [onMonthSelected].
 */
fun setupMonthsSpinner(
    context: Context,
    spinner: MaterialSpinner,
    item: MonthSpinnerItem,
    onMonthSelected: (YearMonth) -> Unit
) {
    val options = item.monthOptions
    val selectedIndex = options.indexOfFirst {
        it.year == item.selectedYearMonth.year && it.month == item.selectedYearMonth.monthValue
    }
    spinner.setAdapter(MaterialSpinnerAdapter(context, options.map { it.optionLabel }))
    // When no option matches the item's month, indexOfFirst gives -1 and the spinner keeps its
    // default row.
    if (selectedIndex >= 0) spinner.selectedIndex = selectedIndex
    spinner.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<Any> { _, position, _, _ ->
        val option = options[position]
        val month = YearMonth.of(option.year, option.month)
        // Picking the row of the month that is already selected calls nothing.
        if (month != item.selectedYearMonth) onMonthSelected(month)
    })
}
