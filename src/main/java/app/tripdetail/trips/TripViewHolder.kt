package app.tripdetail.trips

import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentVehicleTripsItemBinding

/**
 * Holder for a trip row. onTripClick receives the trip id and the vehicle id, in that order.
 */
class TripViewHolder(
    val binding: FragmentVehicleTripsItemBinding,
    val showDivider: Boolean,
    val onTripClick: (tripId: String, vehicleId: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * The view type is 0 for this holder.
         */
        const val VIEW_TYPE_TRIP = 0
    }
}
