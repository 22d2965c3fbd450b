/*
 * Holds one delivery vehicle row, with separate callbacks for selecting the vehicle and for
 * editing it, each given the bound Vehicle.
 */
package app.vehicles.list

import androidx.recyclerview.widget.RecyclerView
import bindings.FragmentDeliveryVehicleItemViewBinding
import com.lorsano.app.services.delivery.model.Vehicle

class VehicleViewHolder(
    val binding: FragmentDeliveryVehicleItemViewBinding,
    val onItemSelectedListener: (Vehicle) -> Unit,
    val onEditClickListener: (Vehicle) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE_VEHICLE = 0
    }
}
