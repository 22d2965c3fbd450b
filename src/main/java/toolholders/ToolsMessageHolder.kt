package toolholders

import androidx.recyclerview.widget.RecyclerView
import bindings.RecyclerMessageItemBinding

/** Row with a section's "nothing here" message in the person tools list. */
class ToolsMessageHolder(val binding: RecyclerMessageItemBinding) : RecyclerView.ViewHolder(binding.root)
