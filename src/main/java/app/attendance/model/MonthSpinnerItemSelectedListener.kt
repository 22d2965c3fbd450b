/*
 * Turns a spinner selection into a YearMonth: the label at the chosen position in itemList is
 * matched to a MonthOption by label, and that option's value is parsed before the callback fires.
 */
package app.attendance.model

import com.jaredrummler.materialspinner.MaterialSpinner
import org.threeten.bp.YearMonth

class MonthSpinnerItemSelectedListener(
    private val itemList: MutableList<String>,
    private val optionsItem: MonthSpinnerItem,
    private val onOptionSelectedListener: ((YearMonth) -> Unit),
) : MaterialSpinner.OnItemSelectedListener<Any?> {

    override fun onItemSelected(view: MaterialSpinner, position: Int, id: Long, item: Any?) = a(position)

    fun a(position: Int) {
        val selectedViewText = itemList[position]
        // If no option has this label, nothing is parsed and the callback is not called.
        optionsItem.monthOptions.find {
            it.optionLabel == selectedViewText
        }?.let {
            // Option values are "YYYYM" or "YYYYMM"; fall back to the current month if unparsable
            val yearMonth = try {
                val year = it.optionValue.take(4)
                val month = if (it.optionValue.length == 5) it.optionValue.takeLast(1) else it.optionValue.takeLast(
                    2
                )
                // Example: "202411" gives year 2024 and month 11, while "202413" throws here and
                // takes the fallback.
                YearMonth.of(year.toInt(), month.toInt())
            } catch (e: Exception) {
                YearMonth.now()
            }
            onOptionSelectedListener.invoke(yearMonth)
        }
    }
}
