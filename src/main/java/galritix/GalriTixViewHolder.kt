package galritix

import androidx.recyclerview.widget.RecyclerView
import app.workplace.selector.GalriTixItem
import databinding.SelectWorkplaceItemBinding

/** A row of the workplace selector; a tap hands its item to [onWorkplaceSelected]. */
class GalriTixViewHolder(
    val binding: SelectWorkplaceItemBinding,
    val onWorkplaceSelected: (GalriTixItem) -> Unit
) : RecyclerView.ViewHolder(binding.root)
