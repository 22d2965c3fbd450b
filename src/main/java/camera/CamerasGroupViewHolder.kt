package camera

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.services.cameras.model.CamerasGroup
import com.lorsano.app.standalone.R
import app.ui.binding.CameraGroupBinding
import app.common.resource.getTrendArrowIcon

class CamerasGroupViewHolder(val binding: CameraGroupBinding,
                             val onGroupExpandClickListener: (CamerasGroup) -> Unit
) : RecyclerView.ViewHolder(binding.linearRoot()) {
    companion object {
        /**
         * View type 0 identifies group rows in the adapter.
         */
        const val viewType = 0
    }

    fun bindGroup(group: CamerasGroup) {
        // The arrow icon follows the group's expanded state, so rebinding after a toggle updates
        // it.
        val rotation = getTrendArrowIcon(group.expanded)
        (binding.expandIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(binding.linearRoot().context, rotation))
        val cameraIconLayout = binding.groupRootLayout
        binding.groupNameValue.text = group.description

        // An expanded group rounds only its top corners, so it joins up with the camera rows shown
        // below it; a collapsed group is rounded all round.
        if(group.expanded){
            cameraIconLayout.setBackgroundResource(R.drawable.background_full_white_only_top_round_corners)
        }
        else{
            cameraIconLayout.setBackgroundResource(R.drawable.background_full_white_round_corners)
        }

        // The listener is set again on every bind, so a recycled holder reacts to the group it
        // currently shows.
        // (case 20 of the click hub listeners.CallClickListener) a click flips the group, redraws
        // its arrow and corners, then reports it
        cameraIconLayout.setOnClickListener {
            group.expanded = !group.expanded
            bindGroup(group)
            onGroupExpandClickListener(group)
        }
    }
}
