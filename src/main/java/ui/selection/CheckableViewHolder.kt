/*
 * Draws one vehicle type tag as a checkable chip: bind swaps the icon and the outline background
 * according to the tag's selected flag, then sets equal padding.
 */
package ui.selection

import androidx.recyclerview.widget.RecyclerView
import app.api.dto.TypeVehicleTag
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.binding.FragmentWorkplaceDiaryVehicleTypeTagBinding
import com.lorsano.app.utils.toPixels

class CheckableViewHolder(val binding: FragmentWorkplaceDiaryVehicleTypeTagBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        const val DEFAULT_VIEW_TYPE = 0
    }


    fun bind(vehicleTag: TypeVehicleTag) {

        // Selected tags get the check icon on a green outline, and unselected ones get the add
        // icon on a grey outline.
        if (vehicleTag.selected) {
            binding.icon.setImageResource(R.drawable.ic_button_icon_check)
            binding.rootLayout.setBackgroundResource(R.drawable.background_round_outline_green)
        }
        else {
            binding.icon.setImageResource(R.drawable.ic_button_add_1)
            binding.rootLayout.setBackgroundResource(R.drawable.background_round_outline_grey)
        }

        // The value 10 goes through toPixels with the root view's context, and the result is
        // applied to all four sides on every bind.
        val pixels = 10.toPixels(binding.root.context)
        binding.rootLayout.setPadding(
            pixels, pixels, pixels, pixels
        )

    }
}
