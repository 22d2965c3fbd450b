package camera

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.services.cameras.model.CamerasGroup
import com.lorsano.app.standalone.R
import app.ui.binding.CameraGroupBinding
import listeners.CallClickListener
import app.common.resource.AbsenceViews

class CamerasGroupViewHolder(val binding: CameraGroupBinding,
                             val onGroupExpandClickListener: (CamerasGroup) -> Unit
) : RecyclerView.ViewHolder(binding.asLinearLayout()) {
    companion object {
        /**
         * View type 0 identifies group rows in the adapter.
         */
        const val viewType = 0
    }

    fun bindGroup(group: CamerasGroup) {
        // The arrow icon follows the group's expanded state, so rebinding after a toggle updates
        // it.
        val rotation = AbsenceViews.getTrendArrowIcon(group.expanded)
        (binding.expandIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(binding.asLinearLayout().context, rotation))
        binding.groupNameValue.text = group.description

        // An expanded group rounds only its top corners, so it joins up with the camera rows shown
        // below it; a collapsed group is rounded all round.
        if(group.expanded){
            binding.cameraIconLayout.setBackgroundResource(R.drawable.background_full_white_only_top_round_corners)
        }
        else{
            binding.cameraIconLayout.setBackgroundResource(R.drawable.background_full_white_round_corners)
        }

        // The listener is set again on every bind, so a recycled holder reacts to the group it
        // currently shows.
        binding.cameraIconLayout.setOnClickListener(CallClickListener(20, group, this))
    }
}
