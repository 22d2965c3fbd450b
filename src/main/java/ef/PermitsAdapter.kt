/*
 * Drives a RecyclerView list of license plate permits mixed with header and loading-spinner rows.
 * getItemViewType maps each item's class to a code (1 permit, 2 loading, 3 header), and
 * onCreateViewHolder inflates the layout for that code. onBindViewHolder binds only permit rows.
 * The items list is shared state: addItem appends unless an item with the same id is already
 * present, and removeLoadingItems removes spinner rows. Each of these sends the matching notify
 * call.
 */
package ef

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.dto.LicensePlatePermit
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.list.items.HeaderItem
import app.permit.IdentifiedPermitBase
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.list.items.LoadingItem
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.list.view_holders.HeaderViewHolder
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.list.view_holders.PermitViewHolder
import databinding.LicensePlatePermitRowBinding
import app.ui.common.LoadingViewHolder
import com.lorsano.app.utils.inflateView

class PermitsAdapter(
	private val onPermitClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	/**
	 * Changes made directly to this public list skip the notify calls that addItem and
	 * removeLoadingItems make.
	 */
	val items = mutableListOf<IdentifiedPermitBase>()
	
	/**
	 * Any other IdentifiedPermitBase subtype throws here, so the list may hold only these three
	 * kinds.
	 */
	override fun getItemViewType(position: Int) = when (items[position]) {
		is LicensePlatePermit -> 1
		is LoadingItem -> 2
		is HeaderItem -> 3
		else -> throw RuntimeException("Unknown view type ")
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			1 -> {
				val view = LayoutInflater.from(parent.context)
					.inflate(R.layout.fragment_workplace_license_plate_permits_row_item, parent, false)
				// Every child view of the row is required
				fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
				val binding = LicensePlatePermitRowBinding(
					view as LinearLayout,
					requireChild<TextView>(R.id.author),
					requireChild<LinearLayout>(R.id.authorLayout),
					requireChild<TextView>(R.id.dateFrom),
					requireChild<TextView>(R.id.dateTo),
					requireChild<TextView>(R.id.licensePlate),
					requireChild<TextView>(R.id.note),
					requireChild<ImageView>(R.id.noteIcon),
					requireChild<LinearLayout>(R.id.noteLayout),
					requireChild<ImageView>(R.id.permitDeleteButton),
					view
				)
				PermitViewHolder(binding, onPermitClick)
			}
			3 -> {
				val view: View = parent.inflateView(R.layout.fragment_workplace_license_plate_permits_row_header_item)
				HeaderViewHolder(view)
			}
			2 -> {
				val view: View = parent.inflateView(R.layout.view_layout_generic_loading_spinner_transparent_item)
				LoadingViewHolder(view)
			}
			else -> throw RuntimeException("Unknown view type for creating view holder")
		}
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is PermitViewHolder) {
			// Header and loading rows get no binding here.
			holder.bind((items[position] as LicensePlatePermit), position)
		} else if (holder is LoadingViewHolder) {
		}
	}
	
	override fun getItemCount() = items.size
	
	fun addItem(item: IdentifiedPermitBase) {
		// Uses a linear scan. An item whose id is already in the list is dropped silently, even if
		// its other fields differ.
		val correspondingItem = items.firstOrNull { it.id == item.id }
		if (correspondingItem != null) {
			return
		}
		items.add(item)
		// The item is appended, so its position is the last index: if the size is 5 after the add,
		// the inserted position is 4.
		notifyItemInserted(items.size - 1)
	}
	
	fun removeLoadingItems() {
		// filterIsInstance iterates over a copy, so removing from items does not disturb the loop.
		// The index is looked up again for each element because earlier removals shift later ones:
		// with spinners at 3 and 5, removing the one at 3 moves the other to 4.
		items.filterIsInstance<LoadingItem>().forEach { el ->
			val index = items.indexOf(el)
			items.removeAt(index)
			notifyItemRemoved(index)
		}
	}
}
