/*
 * Lists ProfileWorkplace entries in a RecyclerView with one row type. onCreateViewHolder inflates
 * the row layout and binds its icon and name views by hand. onBindViewHolder writes the
 * description, wires the click to onItemClick and toggles the location icon. getItemCount and
 * binding both read the current items list.
 */
package app.galritix

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBinding
import app.workplace.holder.WorkplaceViewHolder
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import profile.api.ProfileWorkplace

class WorkplaceSelectAdapter(private val onItemClick: (ProfileWorkplace) -> Unit)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    private const val ITEM_SINGLE = 1
  }

  var items: List<ProfileWorkplace> = mutableListOf()

  override fun getItemViewType(position: Int): Int {
    // Every element of items is a ProfileWorkplace, so each position maps to ITEM_SINGLE.
    return when (items[position]) {
      is ProfileWorkplace -> ITEM_SINGLE
      else -> throw RuntimeException("Unknown view type ")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when {
    holder is WorkplaceViewHolder -> {
      val item = items[position]
      holder.binding.statusTextView.text = item.description
      // The listener is set on every bind, so a recycled row calls back with the item now at its
      // position.
      holder.binding.eventMainContainer.setOnClickListener {
        onItemClick(item)
      }
      // Both branches are needed because a recycled row keeps the icon visibility of its previous
      // item.
      if (item.isDetectedByLocation) {
        holder.binding.statusIcon.show()
      } else {
        holder.binding.statusIcon.hide()
      }
    }
    else -> throw RuntimeException("Unknown holder type")
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    when (viewType) {
      ITEM_SINGLE -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.dialog_workplace_select_item_view, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.workplaceDetectedByLocationIcon
        // missingId moves to the name id only after the icon is found, so the exception names the
        // first lookup that failed.
        val icon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.workplaceDetectedByLocationIcon) as ImageView?
        if (icon != null) {
          missingId = R.id.workplaceNameValue
          val name = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.workplaceNameValue) as TextView?
          if (name != null) {
            return WorkplaceViewHolder(
              IconRowBinding(view as LinearLayout, icon, name, 0),
              onItemClick
            )
          }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
      }
      else -> throw RuntimeException("Unknown view type for creating view holder")
    }
  }

  override fun getItemCount(): Int = items.size
}
