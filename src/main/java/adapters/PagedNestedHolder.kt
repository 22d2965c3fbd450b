/*
 * View holder pairing a list container binding, rooted at its root layout, with a given recycled
 * view pool.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListContainerBinding

class PagedNestedHolder(
    val binding: ListContainerBinding,
    val viewPool : RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(binding.rootLayout)
