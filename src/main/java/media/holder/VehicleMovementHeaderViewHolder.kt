package media.holder

import androidx.recyclerview.widget.RecyclerView
import app.common.model2.VehicleMovementHeader
import app.ui.binding.FragmentSolroNorHeaderItemBinding

/** The day heading row of the vehicle movements list. */
class VehicleMovementHeaderViewHolder(
    val binding: FragmentSolroNorHeaderItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: VehicleMovementHeader) {
        binding.titleTextView.text = item.title
    }
}
