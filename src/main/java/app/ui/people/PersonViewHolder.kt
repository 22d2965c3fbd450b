/*
 * Holds a person row's binding plus two callbacks, one for selecting and one for approving a
 * WorkplacePerson.
 */
package app.ui.people

import androidx.recyclerview.widget.RecyclerView
import databinding.WorkplacePersonsItemBinding
import app.workplace.persons2.WorkplacePerson

class PersonViewHolder(
    val binding: WorkplacePersonsItemBinding,
    val onItemSelectedListener: (WorkplacePerson) -> Unit,
    val onPersonApproveListener: (WorkplacePerson) -> Unit
) : RecyclerView.ViewHolder(binding.root)
