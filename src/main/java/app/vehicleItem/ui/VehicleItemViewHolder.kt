/*
 * View holder that keeps a select-option row binding together with a click callback taking a
 * vehicle workplace option; VIEW_TYPE 0 identifies its rows.
 */
package app.vehicleItem.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectOptionItemBinding
import app.vehicle.VehicleWorkplaceOption

class VehicleItemViewHolder(
    val binding: SelectOptionItemBinding,
    val onVehicleItemClickListener: (VehicleWorkplaceOption) -> Unit
) : RecyclerView.ViewHolder(binding.itemRoot) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
