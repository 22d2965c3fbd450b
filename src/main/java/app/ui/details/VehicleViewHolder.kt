/*
 * Row holder for a vehicle item; it returns its binding through getViewBinding and keeps a
 * callback that takes the selected WorkplaceVehicle.
 */
package app.ui.details

import app.ui.binding.VehicleListItemBinding
import holders.BindingViewHolder
import app.workplace.vehicles2.WorkplaceVehicle

class VehicleViewHolder(
    private val binding: VehicleListItemBinding,
    val onItemSelectedListener: (WorkplaceVehicle) -> Unit
) : BindingViewHolder(binding) {
    public override fun getViewBinding(): VehicleListItemBinding {
        return binding
    }
}
