/*
 * Shows a RecyclerView list that mixes tour entries, loading spinners and a trailing placeholder
 * row, all held in the public items list. getItemViewType picks a view type from each item's
 * class, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills only tour
 * rows, whose clicks go to the onItemClick callback passed in. Callers change the list through
 * addItem, which skips ids already present, or through clear, and each of these tells RecyclerView
 * about the change.
 */
package app.fensatix.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import binding.FragmentSecurityToursItemViewBinding
import app.ui.binding.GenericRecyclerLastItemBinding
import app.ui.binding.LoadingSpinnerBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.fromHtml2
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import viewholders.LoadingItemViewHolder
import model.identifier.IdentifierModel
import model.identifier.FensaTixLoadingItem
import model.identifier.FensaTixOtherItem
import app.gartatix.GartaTix
import app.ui.tourstate.TourStateViewHolder
import app.tripdetail.trips.PlaceholderViewHolder

/**
 * onItemClick receives the tour behind a tapped row; each tour holder is given it when created.
 */
class FensaTixAdapter(val onItemClick: (GartaTix) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_TYPE_TOUR = 1
        private const val ITEM_TYPE_LOADING_SPINNER = 2
        private const val ITEM_TYPE_LAST_ITEM = 3
    }

    /**
     * Rows in display order; replacing or editing this list directly triggers no notification from
     * this class, unlike addItem and clear.
     */
    var items: MutableList<IdentifierModel> = ArrayList()

    var isActive = false

    override fun getItemViewType(position: Int): Int {
        // Any item that is not one of the three handled classes throws here, so only those three
        // kinds can be shown.
        return when (items[position]) {
            is GartaTix -> ITEM_TYPE_TOUR
            is FensaTixLoadingItem -> ITEM_TYPE_LOADING_SPINNER
            is FensaTixOtherItem -> ITEM_TYPE_LAST_ITEM
            else -> throw RuntimeException("Unknown view type ")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType values come from getItemViewType, so the else branch is reached only by a value
        // outside the three constants.
        return when (viewType) {
            ITEM_TYPE_TOUR -> {
                TourStateViewHolder(
                    binding = FragmentSecurityToursItemViewBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                    onItemClick = onItemClick
                )
            }
            ITEM_TYPE_LOADING_SPINNER -> {
                // Spinner and placeholder rows need nothing after inflation; onBindViewHolder
                // leaves them as they are.
                LoadingItemViewHolder(
                    LoadingSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
                )
            }
            ITEM_TYPE_LAST_ITEM -> {
                PlaceholderViewHolder(
                    binding = GenericRecyclerLastItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent as RecyclerView
                    )
                )
            }
            else -> {
                throw RuntimeException("Unknown view type for creating view holder")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TourStateViewHolder -> {
                // Safe only because getItemViewType maps TourStateViewHolder rows to GartaTix
                // items.
                val tour = items[position] as GartaTix
                holder.binding.apply {
                    // Recycled holders keep the previous row's icon and tint, so both branches set
                    // both every time: in-progress tours get the filled icon in green, others the
                    // outline icon in black.
                    if (tour.inProgress) {
                        stateIcon.setImageResource(R.drawable.ic_play_circle_full)
                        ImageViewCompat.setImageTintList(
                            stateIcon,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.green_icon
                                )
                            )
                        )
                    } else {
                        stateIcon.setImageResource(R.drawable.ic_play_circle)
                        ImageViewCompat.setImageTintList(
                            stateIcon,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.black
                                )
                            )
                        )
                    }
                    // Each optional text below is shown only when it is non-null and non-blank and
                    // is hidden otherwise; setting both states on every bind stops a recycled row
                    // from keeping the visibility of the tour it showed before.
                    tour.name.let {
                        if (!it.isNullOrBlank()) {
                            name.show()
                            name.text = it
                        } else {
                            name.hide()
                        }
                    }
                    tour.duration.let {
                        if (!it.isNullOrBlank()) {
                            duration.show()
                            // The raw duration is inserted into a string resource instead of being
                            // shown as it is.
                            duration.text = duration.context.getString(R.string.security_tours_duration, it)
                        } else {
                            duration.hide()
                        }
                    }
                    tour.workplace.let {
                        if (!it.isNullOrBlank()) {
                            workplace.show()
                            workplace.text = it
                        } else {
                            workplace.hide()
                        }
                    }
                    tour.description.let {
                        if (!it.isNullOrBlank()) {
                            description.text = it
                            description.show()
                        } else {
                            description.hide()
                        }
                    }
                    tour.scheduleMessage.let {
                        if (!it.isNullOrBlank()) {
                            schedule.text = it
                            schedule.show()
                        } else {
                            schedule.hide()
                        }
                    }
                    tour.nextTourMessage.let {
                        if (!it.isNullOrBlank()) {
                            // The next-tour message is inserted into a string resource, and the
                            // result is passed through fromHtml2 before display.
                            nextTour.text = nextTour.context.getString(R.string.security_tours_next_tour, it).fromHtml2
                            nextTour.show()
                        } else {
                            nextTour.hide()
                        }
                    }
                    // The listener is set again on each bind, so a recycled row reports the tour
                    // now at this position, not its earlier one.
                    root.setOnClickListener { holder.onItemClick(tour) }
                }
            }
            is LoadingItemViewHolder -> {}
            is PlaceholderViewHolder -> {}
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun clear() {
        items.clear()
        // Every row is gone, so one full refresh is sent instead of separate removal notices.
        notifyDataSetChanged()
    }

    // Appends the item only when no listed item has the same id
    fun addItem(item: IdentifierModel) {
        // With items holding ids 1 and 2, adding an item with id 2 changes nothing, while id 3 is
        // appended at index 2 and insertion at 2 is notified.
        items.find { it.id == item.id } ?: run {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }

}
