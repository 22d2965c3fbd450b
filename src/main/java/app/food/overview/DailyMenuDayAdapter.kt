/*
 * Fills a RecyclerView with menu days, each showing its short weekday label and day number.
 * Background and text color depend on whether the day is the current one, whether it is disabled
 * (inactive menu or past), and whether it already has an order. The caller assigns days, and
 * updateCurrentDate moves the current-day flag and redraws all items. Each DailyMenuDayViewHolder
 * receives onDayClick, and the separator view gets an ItemClickListener built with the holder and
 * the day.
 */
package app.food.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentWorkplaceFoodOverviewDayViewBinding
import com.lorsano.app.standalone.R
import holders.DailyMenuDayViewHolder
import api.food.DailyMenuDay
import org.threeten.bp.LocalDate

class DailyMenuDayAdapter(
    val onDayClick: (DailyMenuDay) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself, so the caller must trigger a
     * refresh afterwards.
     */
    var days: List<DailyMenuDay> = emptyList()

    override fun getItemCount() = days.size

    // Days are the only item type, shown with view type 1.
    override fun getItemViewType(position: Int) = when (days[position]) {
        is DailyMenuDay -> 1
        else -> throw RuntimeException("Unknown view type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DailyMenuDayViewHolder) {
            val day = days[position]

            with(holder.binding) {
                itemNameValue.text = day.dayOfWeekShortLabel
                itemIcon.text = day.day.toString()

                // Either an inactive menu or a past date is enough to disable a day.
                val isDisabled = !day.activeMenu || day.isPastDay

                // The current day gets the dark green rounded drawable and other days plain white;
                // setBackgroundResource accepts both the drawable and the color resource.
                val gbackdrop = if (day.isCurrentDay) {
                    R.drawable.background_round_green_dark
                } else {
                    R.color.white
                }

                // Disabled days without an existing order are shown dimmed.
                val textColor = when {
                    // For example, a past current day without an order gets green2 text on its
                    // green backdrop, but with an existing order the text stays white.
                    day.isCurrentDay -> when {
                        !isDisabled || day.existingOrder -> ContextCompat.getColor(itemRoot.context, R.color.white)
                        else -> ContextCompat.getColor(itemRoot.context, R.color.green2)
                    }
                    else -> when {
                        !isDisabled || day.existingOrder -> ContextCompat.getColor(itemRoot.context, R.color.black)
                        else -> ContextCompat.getColor(itemRoot.context, R.color.gray)
                    }
                }

                itemSeparator.setBackgroundResource(gbackdrop)

                itemIcon.setTextColor(textColor)
                itemNameValue.setTextColor(textColor)

                itemSeparator.setOnClickListener(app.ui.holders.ItemClickListener(27, holder, day))
            }

        }
    }

    /**
     * Only view type 1 is handled, matching getItemViewType; the row is inflated without attaching
     * it, because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_workplace_food_overview_day_view,
                parent,
                false,
            )
            DailyMenuDayViewHolder(FragmentWorkplaceFoodOverviewDayViewBinding.bind(view), onDayClick)
        }
        else -> throw Exception("Unknown view type for creating view holder")
    }

    fun updateCurrentDate(currentDate: LocalDate) {
        for (day in this.days) {
            // Every day is rewritten, so the previous current day is cleared and only days dated
            // currentDate keep the flag; none match if the date is outside the list.
            day.isCurrentDay = (day.date == currentDate)
        }
        this.notifyDataSetChanged()
    }

    /**
     * Ids are the positions themselves, so after a reorder the same id refers to a different day.
     */
    override fun getItemId(position: Int) = position.toLong()
}
