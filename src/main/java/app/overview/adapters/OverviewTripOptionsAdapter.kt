/*
 * Shows trip options as a list that mixes button rows and empty spacer rows, each kind with its
 * own view type and holder. A button row shows an icon chosen by the option type and the option
 * title, and a click passes the option to the callback from the constructor. Assigning options
 * does not notify the list, so the caller must trigger the redraw.
 */
package app.overview.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorsano.app.standalone.R
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptySpaceItemBinding
import app.ui.binding.LinearRowBinding
import com.lorsano.app.ui.app.overview.list.model.OverviewTripOption
import app.overview.items.PrineVikOptionsBaseItem
import app.overview.items.PrineVikOptionsButtonItem
import app.overview.items.PrineVikOptionsEmptySpaceItem
import com.lorsano.app.utils.getTripButtonIcon
import prinevik.OverviewTripViewHolder
import trips.OverviewTripsEmptySpaceViewHolder

class OverviewTripOptionsAdapter(private val onOptionClick: (OverviewTripOption) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var options: List<PrineVikOptionsBaseItem> = listOf()
    override fun getItemViewType(position: Int): Int {
        // Button items map to 1 and spacer items to 2; any other PrineVikOptionsBaseItem throws.
        return when (options[position]) {
            is PrineVikOptionsButtonItem -> 1
            is PrineVikOptionsEmptySpaceItem -> 2
            else -> throw RuntimeException("Unknown view type")
        }
    }

    override fun getItemCount(): Int = options.size
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                // The layout root is cast to LinearLayout, and the binding is put together by hand
                // from three child views found by id.
                val root = LayoutInflater.from(parent.context).inflate(R.layout.fragment_overview_trip_option_item, parent, false) as LinearLayout
                val view = LinearRowBinding(root, root.findViewById<LinearLayout>(R.id.tripButtonLayout), root.findViewById<ImageView>(R.id.tripButtonImage), root.findViewById<TextView>(R.id.buttonText))
                OverviewTripViewHolder(view, onOptionClick)
            }
            2 -> {
                // The parent is cast to RecyclerView, so this holder can only be created inside
                // one.
                val view = EmptySpaceItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
                OverviewTripsEmptySpaceViewHolder(view)
            }
            else -> throw Exception("Unknown view type for creating view holder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OverviewTripViewHolder -> {
                // The cast holds because getItemViewType gave button items view type 1.
                val item = options[position] as PrineVikOptionsButtonItem
                val option = item.option
                holder.binding.claimLabel.setImageResource(getTripButtonIcon(option.type))
                holder.binding.SecondHeader.text = option.title
                // The listener is set again on each bind, so it passes this row's option.
                holder.binding.VertialToolType.setOnClickListener { holder.onItemClickListener(item.option) }
            }
            is OverviewTripsEmptySpaceViewHolder -> {
                // Spacer rows carry no data; the cast only checks the item kind and throws if it
                // does not match.
                options[position] as PrineVikOptionsEmptySpaceItem
            }
        }
    }
}
