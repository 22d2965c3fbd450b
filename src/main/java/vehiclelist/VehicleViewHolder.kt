/*
 * Holds one option row's binding for a RecyclerView and keeps the vehicle-option callback it was
 * given; VIEW_TYPE marks this row kind as 0.
 */
package vehiclelist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectOptionItemBinding
import app.vehicle.VehicleOption

class VehicleViewHolder(val binding: SelectOptionItemBinding,onVehicleItemClickListener: ((VehicleOption) -> Unit)) :
    RecyclerView.ViewHolder(binding.root) {
    val onItemClickListener = onVehicleItemClickListener
    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
