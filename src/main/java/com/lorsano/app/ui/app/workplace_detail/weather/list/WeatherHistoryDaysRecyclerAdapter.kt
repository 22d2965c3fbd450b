/*
 * Shows weather days in a list that can also hold loading and display-all rows, with one view type
 * per row class. Rows arrive either as a whole page through replaceItems or one at a time through
 * addItem, followed by setLoaded. removeDisplayAll takes the extra rows out again. Clicks on the
 * display-all row call onDisplayAllClicked.
 */
package com.lorsano.app.ui.app.workplace_detail.weather.list

import android.view.ViewGroup
import androidx.appcompat.view.menu.r_2
import androidx.recyclerview.widget.RecyclerView

import app.models.weather.WeatherDays
import databinding.ViewLayoutWeatherDayBinding
import app.ui.binding.RequiredLabelBinding
import app.ui.common.DisplayAllViewHolder
import app.ui.common.LoadingViewHolder
import items.DisplayAllItem
import app.ui.list.ListItem
import items.LoadingItem

import com.lorsano.app.standalone.R
import com.lorsano.app.utils.inflateView

import holders.WeatherDayViewHolder

class WeatherHistoryDaysRecyclerAdapter(
    private val onDisplayAllClicked: () -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<ListItem> = mutableListOf()
    // Both removeDisplayAll and replaceItems set this back to false.
    var displayAllShown = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows are not bound here; only day and display-all holders receive data.
        when (holder) {
            is WeatherDayViewHolder -> holder.bind(items[position] as WeatherDays.WeatherDay)
            is DisplayAllViewHolder -> holder.bind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The numbers 1, 2 and 3 must match the cases in onCreateViewHolder, and any other
        // ListItem type throws before a holder is created.
        return when (items[position]) {
            is WeatherDays.WeatherDay -> 1
            is LoadingItem -> 2
            is DisplayAllItem -> 3
            else -> throw RuntimeException("Unknown view type ")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                return WeatherDayViewHolder(
                    ViewLayoutWeatherDayBinding.bind(
                        r_2.e(
                            parent,
                            R.layout.view_layout_weather_day,
                            parent,
                            false,
                        ),
                    ),
                )
            }
            2 -> {
                return LoadingViewHolder(
                    view = parent.inflateView(
                        layout = R.layout.view_layout_weather_day,
                    ),
                )
            }
            // The display-all row gets onDisplayAllClicked, which does nothing unless the
            // constructor was given a callback.
            3 -> {
                return DisplayAllViewHolder(
                    binding = RequiredLabelBinding.bind(
                        r_2.e(
                            parent,
                            R.layout.view_layout_display_all_item,
                            parent,
                            false,
                        ),
                    ),
                    onDisplayAllClicked,
                )
            }
            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }

    fun addItem(item: ListItem) {
        // An item whose id is already in the list is skipped, so adding the same id twice leaves
        // one row. A new item is appended, and only its position is announced.
        items.firstOrNull { it.id == item.id } ?: run {
            items.add(item)
            notifyItemInserted(items.lastIndex)
        }
    }

    // LoadingItem and DisplayAllItem entries are removed here, and the flag is reset.
    fun removeDisplayAll() {
        displayAllShown = false
        // filter builds a separate list, so removing from items during the loop is
        // allowed; each index is looked up again after earlier removals shift positions.
        items.filter { it is LoadingItem || it is DisplayAllItem }.forEach { item ->
            val index = items.indexOf(item)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /** Ends a page load (WeatherDaysLoadedCallback): the rows added to items meanwhile show. */
    fun setLoaded() = notifyDataSetChanged()

    /** Shows the days of a loaded page in place of the rows shown before. */
    fun replaceItems(days: WeatherDays?) {
        displayAllShown = false
        // Null days or null results leave the list empty. Any loading or display-all rows are
        // dropped along with the old days.
        items = days?.results.orEmpty().toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
