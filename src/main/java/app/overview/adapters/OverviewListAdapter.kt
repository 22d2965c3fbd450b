/*
 * Shows a mixed list of restaurant rows and a restaurants title row in a RecyclerView.
 * getItemViewType turns each entry of items into code 1 or 2, onCreateViewHolder inflates the
 * layout for that code, and onBindViewHolder fills the matching holder from the same position.
 * Callers fill items directly, and nothing in this class notifies the RecyclerView when it
 * changes. Both the call button and a tap on a restaurant row pass that restaurant to onItemClick.
 */
package app.overview.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.food.OverviewRestaurant
import app.overview.holders.OpeningHourItem
import app.overview.holders.OverviewRestaurantViewHolder
import app.overview.holders.OverviewRestaurantsTitleViewHolder
import app.overview.items.OverviewRestaurantsTitle
import app.overview.items.OverviewTitleItem
import app.ui.binding.FragmentOverviewRestaurantItemBinding
import app.ui.binding.FragmentOverviewRestaurantOpeningHourItemBinding
import app.ui.binding.FragmentOverviewRestaurantsTitleBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.show
import logging.ErrorLog

class OverviewListAdapter(val onItemClick: (OverviewRestaurant) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Can hold only OverviewRestaurant and OverviewRestaurantsTitle entries; any other
     * OverviewTitleItem makes getItemViewType throw when its row is laid out.
     */
    val items = ArrayList<OverviewTitleItem>()

    override fun getItemViewType(position: Int): Int {
        // The codes 1 and 2 must stay in step with the cases in onCreateViewHolder, or creating
        // the holder throws.
        return when (items[position]) {
            is OverviewRestaurant -> 1
            is OverviewRestaurantsTitle -> 2
            else -> throw RuntimeException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OverviewRestaurantViewHolder -> {
                // The cast holds because this holder type is only created for code 1, which only
                // OverviewRestaurant entries produce.
                val item = items[position] as OverviewRestaurant
                val binding = holder.binding
                binding.openingHoursFlexView.removeAllViewsInLayout()
                binding.restaurantPlace.text = item.place
                binding.restaurantName.text = item.restaurantName
                binding.callButton.apply {
                    show()
                    setOnClickListener { holder.onItemClick(item) }
                }
                val flexView = binding.openingHoursFlexView
                // Holders are recycled, so the hour views of the restaurant bound before must go,
                // or its hours would show under this one.
                flexView.removeAllViewsInLayout()
                for (openingHour in item.openingHours) {
                    val hourItem = OpeningHourItem(openingHour)
                    // Inflated detached; added to the flex view only after it was bound successfully
                    val hourBinding = FragmentOverviewRestaurantOpeningHourItemBinding.inflate(
                        LayoutInflater.from(flexView.context), flexView, false
                    )
                    // If binding one hour fails, the error is logged and only that hour is left
                    // out; the remaining hours are still added.
                    try {
                        hourItem.bind(hourBinding)
                        flexView.addView(hourBinding.root)
                    } catch (e: Exception) {
                        ErrorLog.log(e)
                    }
                }
                // Set on every bind, so a recycled row reports the restaurant it now shows, not
                // the earlier one.
                binding.root.setOnClickListener { holder.onItemClick(item) }
            }
            is OverviewRestaurantsTitleViewHolder -> {
                val count = (items[position] as OverviewRestaurantsTitle).count
                // A count of 0 gives an empty suffix; a count of 3 gives "(3)", which is put into
                // the title string.
                val countText = if (count == 0L) "" else "($count)"
                val binding = holder.binding
                binding.root.text =
                    binding.root.context.getString(R.string.overview_list_restaurants_title, countText)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is the code returned by getItemViewType; any code other than 1 or 2 throws.
        when (viewType) {
            1 -> {
                val binding = FragmentOverviewRestaurantItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return OverviewRestaurantViewHolder(binding, onItemClick)
            }
            2 -> {
                val binding = FragmentOverviewRestaurantsTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return OverviewRestaurantsTitleViewHolder(binding)
            }
            else -> throw Exception("Unknown view type for creating view holder")
        }
    }

    override fun getItemCount() = items.size
}
