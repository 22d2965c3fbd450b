/*
 * Lists a workplace's vehicles in a RecyclerView, together with end-of-list and loading rows.
 * Callers append rows through addItem and drop loading rows through removeLoadingItems, and each
 * change notifies only the affected position. getItemViewType maps each item's class to a view
 * type and onCreateViewHolder builds a holder for it. onBindViewHolder fills vehicle rows and
 * sends taps to the two callbacks with the vehicle id.
 */
package vehicles2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.inflateView
import com.lorsano.app.utils.show
import app.workplace.vehicles2.IdentifiedItem
import app.workplace.vehicles2.LastListItem
import app.workplace.vehicles2.LoadingListItem
import app.workplace.vehicles2.WorkplaceVehicle
import app.ui.common.LoadingViewHolder as LastItemViewHolder
import app.ui.common.LoadingViewHolder
import vehicle.VehicleInfoItem
import app.ui.binding.VehicleListItemBinding

class WorkplaceVehiclesAdapter(
    val onVehicleClick: (String) -> Unit,
    val onTripClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_VEHICLE = 1
        private const val TYPE_LAST_ITEM = 2
        private const val TYPE_LOADING = 3
    }

    /**
     * Assigning a new list or editing this one directly sends no change notification. Only addItem
     * and removeLoadingItems notify.
     */
    var items: MutableList<IdentifiedItem> = mutableListOf()
    var loadingMore: Boolean = false

    override fun getItemViewType(position: Int): Int {
        // Any other IdentifiedItem subtype throws, so only vehicles, last-item and loading markers
        // may be stored.
        return when (items[position]) {
            is WorkplaceVehicle -> TYPE_VEHICLE
            is LastListItem -> TYPE_LAST_ITEM
            is LoadingListItem -> TYPE_LOADING
            else -> throw RuntimeException("Unknown view type ")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VEHICLE -> {
                VehicleInfoItem(
                    binding = VehicleListItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView),
                    onVehicleInfoClickListener = onVehicleClick,
                    onVehicleLatestTripClickListener = onTripClick,
                )
            }

            // End-of-list and loading rows use one holder class and differ only in the layout
            // inflated.
            TYPE_LAST_ITEM -> LastItemViewHolder(parent.inflateView(R.layout.view_generic_recycler_view_last_item))
            TYPE_LOADING -> LoadingViewHolder(parent.inflateView(R.layout.view_layout_generic_loading_spinner_transparent_item))
            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VehicleInfoItem -> {
                val vehicle = items[position] as WorkplaceVehicle
                val binding = holder.binding
                binding.vehicleLatestArrivalLayout.hide()
                holder.bindVehiclePhoto(vehicle)
                holder.bindVehicle(vehicle)
                holder.bindDriver(vehicle)
                val trip = vehicle.latestTrip
                // Holders are recycled, so the trip section is shown here and hidden below for a
                // null trip. An active trip gets the moving icon and departure label; an inactive
                // trip gets the standing icon and arrival label.
                if (trip != null) {
                    binding.latestTripLayout.show()
                    binding.vehicleStateIcon.setImageResource(
                        if (trip.active) R.drawable.ic_car_state_moving
                        else R.drawable.ic_car_state_standing
                    )
                    binding.addressText.text =
                        if (trip.active) {
                            binding.rootView.context.resources.getString(R.string.vehicle_departure_address)
                        } else {
                            binding.rootView.context.resources.getString(R.string.vehicle_arrival_address)
                        }
                    binding.addressText.setTypeface(binding.addressText.typeface, Typeface.BOLD)
                    binding.addressValue.text = trip.address
                }
                if (trip == null) {
                    binding.latestTripLayout.hide()
                }
                // Listeners are set again on every bind and capture this row's vehicle, so a
                // recycled holder reports the id of the vehicle it now shows.
                binding.vehicleInfoLayout.setOnClickListener {
                    holder.let {
                        it.onVehicleInfoClickListener.invoke(vehicle.id)
                    }
                }
                binding.latestTripLayout.setOnClickListener {
                    holder.let {
                        it.onVehicleLatestTripClickListener.invoke(vehicle.id)
                    }
                }
            }
            is LastItemViewHolder -> {
                // nothing to bind
            }
            is LoadingViewHolder -> {
                // nothing to bind
            }
        }
    }

    fun addItem(mc: IdentifiedItem) {
        // An item whose id is already present is ignored. Otherwise it is appended and reported at
        // the new last index, for example index 3 when the list held 3 items.
        if (items.find { it.id == mc.id } == null) {
            items.add(mc)
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeLoadingItems() {
        loadingMore = false
        // filterIsInstance copies the matches into a new list, so removing from items inside the
        // loop is allowed. The index is looked up on each pass because removals shift positions:
        // loading rows at 2 and 5 are removed at 2 and then at 4.
        items.filterIsInstance(LoadingListItem::class.java).forEach { item ->
            val index = items.indexOf(item)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
