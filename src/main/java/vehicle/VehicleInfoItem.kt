/*
 * View holder for one vehicle list row that keeps its binding and two string-taking click
 * callbacks, and returns that binding from binding().
 */
package vehicle

import app.ui.binding.VehicleListItemBinding
import app.ui.common.VehicleViewHolder

class VehicleInfoItem(
    val binding: VehicleListItemBinding,
    val onVehicleInfoClickListener: (String) -> Unit,
    val onVehicleLatestTripClickListener: (String) -> Unit
) : VehicleViewHolder(binding) {

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun binding(): VehicleListItemBinding = binding
}
