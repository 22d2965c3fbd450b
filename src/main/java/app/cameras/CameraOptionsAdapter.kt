/*
 * A RecyclerView adapter that shows camera options as single-text rows and reports taps through
 * the callback passed in. onCreateViewHolder inflates the row layout and wraps it in a
 * SimpleRowBinding inside a CameraViewHolder that carries the callback. onBindViewHolder reads the
 * option at that position, sets its label and wires the row's click to that option.
 */
package app.cameras

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.cameras.items.CameraListItem
import api.cameras.CameraOption
import com.lorsano.app.standalone.R
import app.ui.binding.SimpleRowBinding

class CameraOptionsAdapter(
	private val onItemClick: (CameraOption) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	/**
	 * Every entry must be a CameraOption, because onBindViewHolder casts to it. This class calls
	 * no notify method when the list changes, so the caller must.
	 */
	var items = mutableListOf<CameraListItem>()
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is CameraViewHolder -> {
				val item = items[position] as CameraOption
				holder.binding.titleView.text = item.label
				holder.binding.linearRoot()
					.setOnClickListener { holder.onItemClickListener(item) }
			}
			else -> {
				throw RuntimeException("Unknown holder type")
			}
		}
	}
	
	override fun getItemCount(): Int {
		return items.size
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.view_camera_item, parent, false)
		// Fails fast, naming the missing resource, if the inflated layout has no cameraName view.
		val titleView: TextView = view.findViewById(R.id.cameraName)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cameraName))
		val binding = SimpleRowBinding(
			view as LinearLayout,
			titleView,
			1
		)
		return CameraViewHolder(binding, onItemClick)
	}
}
