package camera

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GenericRecyclerLastItemBinding

/** The live view info row above the cameras list (fragment_workplace_cameras_info_box_view): its text is the server's message. */
class CamerasInfoBoxViewHolder(val binding: GenericRecyclerLastItemBinding) : RecyclerView.ViewHolder(binding.root)
