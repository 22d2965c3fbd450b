/*
 * Holds a tool row's binding and click callback, using headerIcon cast to LinearLayout as the item
 * view.
 */
package app.adapter.tools

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.PersonToolMovementBinding

class ToolViewHolder(
    val binding: PersonToolMovementBinding,
    val onToolItemClicked: (String) -> Unit
) : RecyclerView.ViewHolder(binding.headerIcon as LinearLayout)
