/*
 * Drives a RecyclerView over a mutable list of IdWrapper rows: trips, loading spinners and
 * placeholders, each mapped to view type 1, 2 or 3 and built into a matching holder. Trip rows run
 * in one of two modes. In normal mode a click goes to CallClickListener. In editable mode a click
 * toggles the trip's selection; TripLongClickListener enters this mode by flagging every trip and
 * reporting through onSelectionChanged. addItemIfAbsent and removeLoadingItems change the list and
 * send row-level notifications.
 */
package app.vehicles.trips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.trip.VehicleTrip
import app.ui.binding.GenericRecyclerLastItemBinding
import app.ui.binding.LoadingSpinnerBinding
import app.ui.binding.TripItemBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import identifiers.IdWrapper
import identifiers.LoadingListItem
import identifiers.PlaceholderListItem
import ui.trip.TripViewHolder
import viewholders.LoadingItemViewHolder
import app.tripdetail.trips.PlaceholderViewHolder
import selrifen.CallClickListener

/**
 * onTripSelected is handed only to each TripViewHolder; onSelectionChanged is public so
 * TripLongClickListener can report that selection mode started.
 */
class TripsAdapter(
    private val onTripSelected: (VehicleTrip) -> Unit,
    val onSelectionChanged: (Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These numbers must match the cases in onCreateViewHolder; any other IdWrapper subtype
     * throws, so only these three kinds may sit in items.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is VehicleTrip -> 1
            is LoadingListItem -> 2
            is PlaceholderListItem -> 3
            else -> {
                throw RuntimeException("Unknown view type")
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TripViewHolder -> {
                // The cast holds because only a VehicleTrip gets type 1, and type 1 builds a
                // TripViewHolder.
                val trip = (items[position] as VehicleTrip)
                holder.binding.apply {
                    tripTime.text = trip.formattedDatetimeInfo

                    if (trip.isInEditableMode) {
                        stateClickLayout.show()
                    } else {
                        stateClickLayout.hide()
                    }

                    trip.distancePretty.let {
                        if (it.isNotBlank()) {
                            tripDistance.show()
                            tripDistance.text = it.toString()
                        } else {
                            tripDistance.hide()
                        }
                    }
                    // Example: identifier "van" and plate "AB12" give "Van - AB12"; the separator
                    // is appended even when either part is blank.
                    val buf = StringBuffer()
                    if (!trip.vehicle?.vehicleIdentifier.isNullOrBlank()) {
                        buf.append(trip.vehicle?.vehicleIdentifier?.replaceFirstChar { it.titlecase() })
                    }
                    buf.append(" - ")
                    if (!trip.vehicle?.licencePlate.isNullOrBlank()) {
                        buf.append(trip.vehicle?.licencePlate)
                    }
                    carIdentifier.text = buf.toString()
                    carDescription.text = trip.vehicle?.vehicleModel
                    tripType.text = trip.typeLabel

                    trip.workplace.let {
                        if (it.isNotBlank()) {
                            workplace.show()
                            workplace.text = it
                        } else workplace.hide()
                    }

                    // In editable mode a click only flips the flag and redraws this row's icon,
                    // without rebinding the list.
                    if (trip.isInEditableMode) {
                        // ItemClickListener kind 10's work (that dispatcher is not built): toggle and redraw.
                        root.setOnClickListener {
                            trip.isSelected = !trip.isSelected
                            holder.updateStatusIcon(trip)
                        }

                        holder.updateStatusIcon(trip)
                    } else {
                        // Outside editable mode the selection is cleared on every bind, so
                        // selections do not survive leaving selection mode.
                        trip.isSelected = false
                        holder.updateStatusIcon(trip)

                        root.setOnClickListener(
                            CallClickListener(
                                13, holder,
                                trip
                            )
                        )
                    }
                }

                // Set on every bind in both modes, so any long press enters selection mode again.
                holder.itemView.setOnLongClickListener(TripLongClickListener(trip, this))
            }
            is LoadingItemViewHolder -> {}
            is PlaceholderViewHolder -> {}
            else -> {
                throw Exception("Unknown view holder")
            }
        }
    }

    /**
     * viewType comes from getItemViewType, so the cases here mirror its 1, 2 and 3.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val root = LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_profile_my_trips_trip_item, parent, false)

                TripViewHolder(
                    TripItemBinding.bind(root),
                    onTripSelected
                )
            }
            2 -> {
                val binding =
                    LoadingSpinnerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent as RecyclerView
                    )
                LoadingItemViewHolder(binding)
            }
            3 -> {
                val binding =
                    GenericRecyclerLastItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent as RecyclerView
                    )
                PlaceholderViewHolder(
                    binding
                )
            }
            else -> {
                throw Exception("Unknown view type for creating view holder")
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Ids are positions, so a row's id changes when rows are inserted or removed before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Reset to false by removeLoadingItems; nothing else in this class sets or reads it.
     */
    var paused = false

    /**
     * Code that edits this list directly must notify the adapter itself, because only the two
     * helpers below send change notifications.
     */
    var items: MutableList<IdWrapper> = mutableListOf()

    /**
     * Linear search by id: a duplicate id leaves the list unchanged and sends nothing, while a new
     * item is appended; with four rows, it lands at index 4 and notifyItemInserted(4) fires.
     */
    fun addItemIfAbsent(mc: IdWrapper) {
        items.find { mc1 -> mc1.id == mc.id }.let {
            if (it == null) {
                items.add(mc)
                notifyItemInserted(items.size - 1)
            }
        }
    }

    /**
     * Iterates over a filtered copy, so removing from items does not disturb the loop, and indexOf
     * is looked up again for each item. Example: spinners at 3 and 5; after 3 is removed, the
     * second is found at 4.
     */
    fun removeLoadingItems() {
        paused = false
        items.filterIsInstance<LoadingListItem>().forEach { item ->
            items.indexOf(item).let {
                items.removeAt(it)
                notifyItemRemoved(it)
            }
        }
    }

}
