/*
 * Shows vehicle map trips in a RecyclerView with a single view type. Every row's holder receives
 * both click callbacks, and setTripSelected rebinds one matching row.
 */
package app.vehicle.tripmap

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.VehicleMapTripItemBinding
import app.vehiclemap.VehicleMapItem
import app.vehiclemap.VehicleMapTripItem
import com.lorsano.app.ui.app.vehicle.vehicle_map.list.view_holders.VehicleMapTripsButtonViewHolder

class VehicleMapTripsAdapter(
    val onItemClick: (VehicleMapTripItem) -> Unit,
    val onButtonClick: (VehicleMapTripItem) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ids are positions, so an id follows the slot rather than the trip. After items are inserted
     * or moved, the same trip can report a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Assigning a new list does not notify the adapter, so the caller has to call a notify method
     * after replacing it.
     */
    var trips: List<VehicleMapItem> = listOf()

    /**
     * Only VehicleMapTripItem is supported; any other VehicleMapItem in the list throws while the
     * RecyclerView is laying out.
     */
    override fun getItemViewType(position: Int): Int {
        return when(trips[position]) {
            is VehicleMapTripItem -> 1
            else -> throw RuntimeException("Unknown view type")
        }
    }

    override fun getItemCount(): Int {
        return trips.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VehicleMapTripsButtonViewHolder -> {
                holder.bind(trips[position] as VehicleMapTripItem)
            }
            else -> {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            1 -> {
                return VehicleMapTripsButtonViewHolder(
                    VehicleMapTripItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    ),
                    onItemClick,
                    onButtonClick
                )

            }

            else -> {
                throw Exception("Unknown view type for creating view holder")
            }
        }

    }

    fun setTripSelected(trip: VehicleMapTripItem, isSelected: Boolean) {

        // Matches by equality, so the trip argument must equal an element of the current list. If
        // none does, the call does nothing.
        val index = this.trips.indexOfFirst { it == trip }
        if (index == -1) return
        // OUT: VehicleMapTrips.Trip has no isSelected, and nothing calls setTripSelected
        // (this.trips[index] as VehicleMapTripItem).trip.isSelected = isSelected
        notifyItemChanged(index)
    }

}
