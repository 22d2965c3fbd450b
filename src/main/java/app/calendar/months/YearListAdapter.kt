/*
 * Lists the twelve months of a year in a RecyclerView, using positions as month indexes and as
 * stable ids. Each bind moves one shared Calendar to the first day of the row's month and formats
 * the month's name. It then styles the row's text size and typeface by whether the row matches
 * selectedPosition. Rows get their colour selector when created, and the holder receives this
 * adapter along with onMonthClick.
 */
package app.calendar.months

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.colors.textColorSelector
import app.dateformat.DateFormatter
import app.views.inflate
import com.afollestad.date.R
import com.afollestad.date.adapters.MonthViewHolder
import java.util.Calendar

internal class YearListAdapter(
    private val textColor: Int,
    private val normalTypeface: Typeface,
    private val selectedTypeface: Typeface,
    private val formatter: DateFormatter,
    val onMonthClick: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When null, no row is styled as selected.
     */
    var selectedPosition: Int? = null

    /**
     * One shared Calendar is mutated on every bind; only its day and month fields are set, so the
     * year stays as it was at creation.
     */
    private val calendar = Calendar.getInstance()

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        // For a Gregorian calendar the maximum MONTH is 11, so this gives 12 rows.
        return calendar.getActualMaximum(Calendar.MONTH) + 1
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        holder as MonthViewHolder
        val isSelected = selectedPosition != null && selectedPosition == position
        val context = holder.itemView.context
        val res = context.resources
        // The day is set before the month so a date like the 31st can't spill over. Moving January
        // 31 to February would otherwise roll into March.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, position)
        val month = formatter.monthFormatter.format(calendar.time)
        holder.u.text = month
        holder.u.isSelected = isSelected
        // getDimension returns pixels, so the size is applied in PX units.
        holder.u.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, res.getDimension(
                if (isSelected) {
                    R.dimen.year_month_list_text_size_selected
                } else {
                    R.dimen.year_month_list_text_size
                }
            )
        )
        holder.u.typeface = if (isSelected) selectedTypeface else normalTypeface
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val holder = MonthViewHolder(parent.inflate(R.layout.year_list_row), this)
        // The colour is set once per holder; the isSelected flag set during bind picks the
        // selector's state.
        holder.u.setTextColor(textColorSelector(context, textColor, false))
        return holder
    }
}
