/*
 * View holder keeping a list container binding and a recycled view pool supplied by its creator.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListContainerBinding

class NestedRecyclerHolder(
    val binding: ListContainerBinding,
    val viewPool : RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(binding.rootLayout)
