/*
 * Group header row holder. It sets the title, and only the tool movements header can expand or
 * collapse. For that header, bind either hides the arrow or shows it and attaches an
 * ExpandToggleClickListener holding the current expanded state. The listener flips the arrow and
 * reports the new state through onExpandGroupClick. Other headers clear the listener and
 * clickability, so a recycled holder doesn't keep an old toggle.
 */
package app.ui.common

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.standalone.R
import bindings.RecyclerHeaderItemBinding
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import androidx.core.content.ContextCompat

class ExpandGroupViewHolder(
    private val binding: RecyclerHeaderItemBinding,
    val onExpandGroupClick: (Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.searchInputLayout) {

    fun bind(
        @StringRes textRes: Int,
        expandDisabled: Boolean,
        isExpandedGroup: Boolean
    ) {
        with(binding) {
            title.setText(textRes)
            // Expansion is keyed on the title resource: only R.string.tool_movements gets expand
            // handling.
            if (textRes == R.string.tool_movements) {
                if (expandDisabled) {
                    expandIcon.hide()
                    searchInputLayout.isClickable = false
                }
                else {
                    searchInputLayout.isClickable = true
                    updateExpandIcon(isExpandedGroup)
                    // The listener keeps isExpandedGroup from this bind, so the state is only
                    // refreshed by the next bind.
                    searchInputLayout.setOnClickListener(ExpandToggleClickListener(this@ExpandGroupViewHolder, isExpandedGroup))
                }

            } else {
                expandIcon.hide()
                // Clearing the listener matters for recycled holders that were last bound as the
                // movements header.
                searchInputLayout.setOnClickListener(null)
                searchInputLayout.isClickable = false
            }
        }
    }

    fun updateExpandIcon(isGarneTorExpanded: Boolean) {
        binding.expandIcon.show()
        // Shows an up arrow when expanded and a down arrow when collapsed.
        binding.expandIcon.setImageDrawable(
            ContextCompat.getDrawable(
                binding.searchInputLayout.context,
                if (isGarneTorExpanded) R.drawable.ic_streamline_icon_arrow_up_1 else R.drawable.ic_streamline_icon_arrow_down_1
            )
        )
    }

}
