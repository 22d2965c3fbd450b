/*
 * ViewHolder for a trip row that carries a trip click callback. updateStatusIcon shows a filled
 * green oval when the trip is selected and a gray outlined circle otherwise.
 */
package ui.trip

import androidx.recyclerview.widget.RecyclerView
import app.trip.VehicleTrip
import app.ui.binding.TripItemBinding
import com.lorsano.app.standalone.R
import androidx.core.content.ContextCompat as DrawableResources

class TripViewHolder(
    val binding: TripItemBinding,
    val onTripClicked: (VehicleTrip) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val TYPE_ITEM = 0
    }

    /**
     * Both branches set a background, so a recycled holder never keeps the previous trip's icon.
     */
    fun updateStatusIcon(trip: VehicleTrip) {
        if (trip.isSelected) {
            binding.statusIcon.background =
                DrawableResources.getDrawable(binding.root.context, R.drawable.oval_green_full)
        } else {
            binding.statusIcon.background =
                DrawableResources.getDrawable(
                    binding.root.context,
                    R.drawable.ic_checkbox_circle_gray_outline
                )
        }
    }
}
