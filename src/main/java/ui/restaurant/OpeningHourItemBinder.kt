/*
 * Fills a two-text item from one opening hour. The weekday label, uppercased in the default
 * locale, goes on top; the time range or the closed text goes below.
 */
package ui.restaurant

import android.widget.TextView
import api.food.OverviewRestaurant
import app.ui.binding.ItemBinding
import com.lorsano.app.standalone.R
import java.util.Locale

class OpeningHourItemBinder(val openingHour: OverviewRestaurant.OpeningHour) {

    fun bind(binding: ItemBinding) {
        // The root's context resolves the closed string resource.
        val context = binding.root.context
        (binding.topView as TextView).text = openingHour.weekDayLabel.uppercase(Locale.getDefault())
        // A blank start time marks the day as closed
        val timeRangeStr = if (openingHour.timeFrom.isBlank()) {
            context.getString(R.string.overview_restaurant_closed)
        } else {
            // For example, timeFrom "08:00" and timeTo "17:00" give "08:00 - 17:00"; only timeFrom
            // decides whether the day counts as closed.
            buildString {
                append(openingHour.timeFrom)
                append(" - ")
                append(openingHour.timeTo)
            }
        }
        (binding.bottomView as TextView).text = timeRangeStr
    }

}
