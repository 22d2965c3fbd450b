/*
 * Feeds a RecyclerView from a mixed list of fuel stations and a trailing last-item marker. Each
 * entry's class selects a view type, that type selects the holder to inflate, and binding fills
 * station rows with description, workplace, level, capacity, last change and a warning icon.
 * Holders are recycled, so binding re-shows every view it may have hidden for an earlier item.
 */
package app.jalvinix.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.fuelstation.api.FuelStation
import app.identity.Identifier
import app.identity.LastItemListItem
import app.ui.binding.FuelStationItemBinding
import app.ui.common.LoadingViewHolder
import com.lorsano.app.services.fuel_stations.model.FuelStationWarning
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.inflateView
import com.lorsano.app.utils.show
import app.jalvinix.holder.FuelStationViewHolder
import java.text.DecimalFormat

class JalviNixAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changing this list does not refresh the RecyclerView by itself. New contents appear only
     * after a notify call on the adapter.
     */
    var items: MutableList<Identifier> = ArrayList()

    // 1: fuel station row, 2: closing item at the end of the list
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is FuelStation -> 1
        is LastItemListItem -> 2

        else -> throw RuntimeException("Unknown view type ")
    }

    override fun getItemCount() = items.size

    /**
     * Last-item holders need no data. Only station holders are filled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadingViewHolder -> {}
            is FuelStationViewHolder -> {
                // The cast holds because getItemViewType maps only FuelStation entries to the type
                // that creates FuelStationViewHolder.
                val item = items[position] as FuelStation

                val stateView = holder.binding.titleView
                val capacityView = holder.binding.subtitleView
                // Both views are re-shown because a recycled holder may still have them hidden
                // from the both-missing case below.
                stateView.show()
                capacityView.show()

                holder.binding.refreshView.text = item.description
                holder.binding.listView.text = item.workplace

                val currentLevel = item.latestLevel
                val state = currentLevel?.liters
                stateView.text = if (currentLevel == null || state == null) {
                    holder.binding.asLinearLayout().context.resources.getString(R.string.fuel_stations_state_unknown)
                } else {
                    // Formats with at most one decimal. For example, 12.34 liters shows as "12.3"
                    // and 12.0 as "12".
                    DecimalFormat("0.#").format(state.toFloat()).toString()
                }

                val capacity = item.capacity
                // Without a capacity the subtitle is blanked, so no stale text from a recycled row
                // remains.
                capacityView.text =
                    if (capacity == null) {
                        ""
                    } else {
                        holder.binding.asLinearLayout().context.resources.getString(R.string.fuel_stations_fuel_capacity, capacity)
                    }

                // The last-change line appears only when a latest level with a datetime exists.
                // Otherwise it is set to empty text.
                holder.binding.appBarView.text = currentLevel
                    ?.datetime
                    ?.let { date2 ->
                        holder.binding.asLinearLayout().context.resources.getString(R.string.fuel_stations_last_change, date2)
                    } ?: ""

                // With neither level nor capacity, both value views are hidden and the last-change
                // view is reused to show the unknown-state message instead.
                if (currentLevel == null && capacity == null) {
                    stateView.hide()
                    capacityView.hide()
                    holder.binding.appBarView.show()
                    holder.binding.appBarView.text = holder.binding.asLinearLayout().context.resources.getString(R.string.fuel_stations_state_unknown)
                }

                val warningView = holder.binding.iconView
                // RED and ORANGE warnings get their icons. Any other value hides the view and sets
                // a transparent resource, so no stale icon is left on a recycled row.
                warningView.apply {
                    show()
                    setImageResource(
                        when (item.warning) {
                            FuelStationWarning.RED -> R.drawable.ic_warning_warn_alert_red
                            FuelStationWarning.ORANGE -> R.drawable.ic_warning_warn_alert_orange
                            else -> {
                                hide()
                                R.color.transparent
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * The view type numbers must match getItemViewType. Type 2 inflates the generic last-item
     * layout into a LoadingViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> FuelStationViewHolder(
                FuelStationItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
            2 -> LoadingViewHolder(
                parent.inflateView(R.layout.view_generic_recycler_view_last_item),
            )

            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }
}
