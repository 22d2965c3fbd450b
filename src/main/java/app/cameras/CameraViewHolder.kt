/*
 * Pairs the binding of one camera row with the callback that the adapter calls when that row is
 * clicked.
 */
package app.cameras

import androidx.recyclerview.widget.RecyclerView
import api.cameras.CameraOption
import app.ui.binding.SimpleRowBinding

class CameraViewHolder(
	val binding: SimpleRowBinding,
	val onItemClickListener: (CameraOption) -> Unit
) : RecyclerView.ViewHolder(binding.linearRoot()) {
	
	companion object {
		const val viewType: Int = 0
	}
}
