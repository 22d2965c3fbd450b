package app.tripdetail.trips

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DateFilterBinding

/**
 * Holder for a trip row. onTripClicked receives the vehicle id and the trip id, in that order.
 */
class TripViewHolder(
    val binding: DateFilterBinding,
    val showDivider: Boolean,
    val onTripClicked: (vehicleId: String, tripId: String) -> Unit,
) : RecyclerView.ViewHolder(binding.linearLayout) {
    companion object {
        /**
         * The view type is 0 for this holder.
         */
        const val VIEW_TYPE_TRIP = 0
    }
}
