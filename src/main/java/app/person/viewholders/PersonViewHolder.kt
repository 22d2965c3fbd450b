/*
 * Holds a filter panel binding and a person click callback that takes a person id string, with
 * nothing else.
 */
package app.person.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterPanelBinding

class PersonViewHolder(val binding: FilterPanelBinding,
                       val onPersonClickListener: (personId: String) -> Unit)
    : RecyclerView.ViewHolder(binding.root)
{

}
